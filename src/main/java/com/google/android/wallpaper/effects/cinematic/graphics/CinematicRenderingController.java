/*
 * Owns the Filament engine, scene, view, renderer and post-processing objects for the cinematic
 * effect, together with a LightSuiteController that drives lighting transitions. emptyScene tears
 * down every tracked scene element. The lock and wake handlers write the lock, sleep and dark
 * flags on the light suite controller, then drive the WakeSleepTransitionController that matches
 * the current state. selectLutTexture and updateLutTexture pick the dark or light colour lookup
 * texture and bind it to the final composer pass. Most fields start null, and these methods
 * dereference lightSuiteController, scene, finalPass and sampler directly, so those must be
 * assigned before the methods are called.
 */
package com.google.android.wallpaper.effects.cinematic.graphics;

import android.util.Size;

import com.google.android.filament.Camera;
import com.google.android.filament.Engine;
import com.google.android.filament.Material;
import com.google.android.filament.Renderer;
import com.google.android.filament.Scene;
import com.google.android.filament.Texture;
import com.google.android.filament.TextureSampler;
import com.google.android.filament.View;
import com.google.android.libraries.graphics.lightsuite.controllers.WakeSleepTransitionController;
import com.google.android.wallpaper.effects.cinematic.config.RenderConfig;
import com.google.android.wallpaper.effects.cinematic.graphics.lightsuite.controller.LightSuiteController;
import com.google.android.wallpaper.effects.cinematic.graphics.postprocessing.EffectComposer;
import com.google.android.wallpaper.effects.cinematic.graphics.postprocessing.pass.BlurPass;
import com.google.android.wallpaper.effects.cinematic.graphics.postprocessing.pass.ComposerPass;
import com.google.android.wallpaper.effects.utils.WakeTriggerUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class CinematicRenderingController implements RenderingController {
    public Camera camera;
    public RenderConfig config;
    public Texture darkLutTexture;
    public Engine engine;
    public RefCountedFilamentAssetsHolder filamentAssets;
    public Size surfaceSize;
    public View view = null;
    public Renderer renderer = null;
    public Scene scene = null;
    public EffectComposer composer = null;
    public BlurPass blurPass = null;
    public ComposerPass finalPass = null;
    public LightSuiteController lightSuiteController = null;
    /**
     * Decides which lock/unlock transition controller the handlers drive and which LUT
     * selectLutTexture returns.
     */
    public boolean isDarkMode = false;
    public Texture lightLutTexture = null;
    public Material material = null;
    public TextureSampler sampler = null;
    /**
     * Elements currently added to the scene; emptyScene destroys and removes all of them.
     */
    public ArrayList<CinematicRenderingController$SceneElement> sceneElements = new ArrayList<>();
    public Renderer.ClearOptions clearOptions = null;

    public static void getDarkLutTexture$annotations() {}

    public static void getLightLutTexture$annotations() {}

    /**
     * For each element, it unsubscribes the material instance from the light bindings, removes the
     * entity from the scene, destroys the entity and finally destroys the material instance. It
     * clears the list only after the loop.
     */
    public final void emptyScene() {
        Engine engine = this.engine;
        Iterator it = this.sceneElements.iterator();
        while (it.hasNext()) {
            CinematicRenderingController$SceneElement sceneElement = (CinematicRenderingController$SceneElement) it.next();
            LightSuiteController lightSuiteController = this.lightSuiteController;
            // Unsubscribing first keeps the light bindings from holding a material instance that
            // is destroyed a few lines below.
            lightSuiteController.lightBindings.unsubscribe(sceneElement.materialInstance);
            // The entity is detached from the scene before the engine destroys it, so the scene
            // never references a dead entity.
            this.scene.removeEntity(sceneElement.renderable);
            engine.destroyEntity(sceneElement.renderable);
            engine.destroyMaterialInstance(sceneElement.materialInstance);
        }
        // Clearing after iteration avoids modifying the list while the iterator walks it, and
        // drops references to the now destroyed objects.
        this.sceneElements.clear();
    }

    /**
     * When lockState is true the device is treated as locked: the flags become isLock=true and
     * isSleep=false, and the chosen controller gets onSleep. Otherwise isLock=false and the
     * controller gets onWake. For example, a lock in dark mode with transitionNow calls
     * lockUnlockDark.onSleep() and then onRestart(true).
     */
    public final void onDeviceLockStatusChange(boolean lockState, boolean transitionNow) {
        WakeSleepTransitionController transitionController;
        LightSuiteController lightSuiteController = this.lightSuiteController;
        WakeSleepTransitionController lightController = lightSuiteController.lockUnlock;
        WakeSleepTransitionController darkController = lightSuiteController.lockUnlockDark;
        boolean dmode = this.isDarkMode;
        if (lockState) {
            lightSuiteController.isLock = true;
            lightSuiteController.isSleep = false;
            lightSuiteController.isDark = dmode;
            if (dmode) {
                transitionController = darkController;
            } else {
                transitionController = lightController;
            }
            if (transitionController != null) {
                transitionController.onSleep();
            }
            // transitionNow only has an effect when a controller exists; with a null controller,
            // only the flags change.
            if (transitionNow && transitionController != null) {
                transitionController.onRestart(true);
                return;
            }
            return;
        }
        lightSuiteController.isLock = false;
        lightSuiteController.isSleep = false;
        lightSuiteController.isDark = dmode;
        if (dmode) {
            transitionController = darkController;
        } else {
            transitionController = lightController;
        }
        if (transitionController != null) {
            transitionController.onWake();
        }
        if (transitionNow && transitionController != null) {
            transitionController.onRestart(false);
        }
    }

    /**
     * On wake the trigger type is recorded and the controller is fetched through
     * getCurrentWakeSleepController only after the flags and trigger type are written. A change of
     * trigger type first restarts it with onRestart(false) before onWake. On sleep, both isLock
     * and isSleep become true and the controller gets onSleep.
     */
    public final void onDeviceWakeStatusChange(WakeTriggerUtils.TriggerType triggerType, boolean wake, boolean transitionNow) {
        LightSuiteController lightSuiteController = this.lightSuiteController;
        boolean dmode = this.isDarkMode;
        if (wake) {
            // Waking leaves isLock true; only onDeviceLockStatusChange with lockState false clears
            // it.
            lightSuiteController.isLock = true;
            lightSuiteController.isSleep = false;
            lightSuiteController.isDark = dmode;
            WakeTriggerUtils.TriggerType previousType = lightSuiteController.wakeTriggerType;
            lightSuiteController.wakeTriggerType = triggerType;
            WakeSleepTransitionController lightSuiteTransitionController = lightSuiteController.getCurrentWakeSleepController();
            if (previousType != triggerType && lightSuiteTransitionController != null) {
                lightSuiteTransitionController.onRestart(false);
            }
            if (lightSuiteTransitionController != null) {
                lightSuiteTransitionController.onWake();
            }
            if (transitionNow && lightSuiteTransitionController != null) {
                lightSuiteTransitionController.onRestart(true);
                return;
            }
            return;
        }
        lightSuiteController.isLock = true;
        lightSuiteController.isSleep = true;
        lightSuiteController.isDark = dmode;
        WakeSleepTransitionController lightSuiteTransitionController2 = lightSuiteController.getCurrentWakeSleepController();
        if (lightSuiteTransitionController2 != null) {
            lightSuiteTransitionController2.onSleep();
        }
        if (transitionNow && lightSuiteTransitionController2 != null) {
            lightSuiteTransitionController2.onRestart(true);
        }
    }

    /**
     * lightLutTexture starts null, so this can return null for light mode until that field is
     * assigned.
     */
    public final Texture selectLutTexture(boolean isDarkMode) {
        return isDarkMode ? this.darkLutTexture : this.lightLutTexture;
    }

    public final void updateLutTexture(Texture lutTexture) {
        // getClass() throws NullPointerException on a null argument, which stops a null texture
        // from reaching the material parameter.
        lutTexture.getClass();
        // Binds the texture to the final pass's "lutTexture" parameter using the shared sampler.
        this.finalPass.passMaterialInstance.setParameter("lutTexture", lutTexture, this.sampler);
    }

}
