/*
 * Builds one CinematicEngine by hand. Six collaborators come from the application graph, which is
 * reached through switchingProvider. The gyro and orientation sensors, user presence tracking,
 * animation and camera controllers, power-save and thermal watchers and the page swipe controller
 * are built fresh and written straight into the engine's fields. The graph link must be set before
 * create runs, because create dereferences it first. Each listener is built around the manager,
 * controller or engine it reports to before it is handed to the controller that holds it. The
 * engine is returned UNINITIALIZED for its caller to drive.
 */
package com.google.android.apps.magicportrait.di;

import android.animation.ObjectAnimator;
import android.app.WallpaperManager;
import android.app.wallpaper.WallpaperDescription;
import android.content.Context;
import android.util.Size;
import android.view.SurfaceHolder;

import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl;
import com.google.android.apps.magicportrait.cinematic.CinematicEngine;
import com.google.android.apps.magicportrait.cinematic.EnginePowerSaveListener;
import com.google.android.apps.magicportrait.cinematic.EngineThermalStatusCallback;
import com.google.android.apps.magicportrait.cinematic.ManagedCinematicAssetsController;
import com.google.android.apps.magicportrait.cinematic.UserPresenceChangeListener;
import com.google.android.apps.magicportrait.domain.interactor.EditorCinematicInteractor;
import com.google.android.apps.magicportrait.utils.DisplayHelperImpl;
import com.google.android.torus.core.app.KeyguardLockController;
import com.google.android.torus.math.Vector2;
import com.google.android.torus.utils.broadcast.PowerSaveController;
import com.google.android.torus.utils.display.DisplayOrientationController;
import com.google.android.torus.utils.interaction.Gyro2dController;
import com.google.android.torus.utils.system.ThermalStatusMonitor;
import com.google.android.wallpaper.effects.cinematic.animation.AnimationController;
import com.google.android.wallpaper.effects.cinematic.animation.PageSwipeController;
import com.google.android.wallpaper.effects.cinematic.config.AnimationConfig;
import com.google.android.wallpaper.effects.cinematic.config.CinematicConfig;
import com.google.android.wallpaper.effects.cinematic.graphics.AnimatedCameraController;
import com.google.android.wallpaper.effects.cinematic.graphics.CameraMatrices;
import com.google.android.wallpaper.effects.cinematic.graphics.DynamicCameraAnimation;
import com.google.android.wallpaper.effects.cinematic.graphics.DynamicCameraAttributes;
import com.google.android.wallpaper.effects.cinematic.sensors.DeviceSensorManager;
import com.google.android.wallpaper.effects.cinematic.sensors.DeviceSensorManagerOrientationListener;
import com.google.android.wallpaper.effects.cinematic.sensors.UserPresenceController;
import com.google.android.wallpaper.effects.cinematic.sensors.UserPresenceKeyguardLockListener;
import com.google.android.wallpaper.effects.utils.CinematicWallpaperColorsUtils;
import com.google.android.wallpaper.effects.utils.EngineDisplay;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;

public final class DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$8 {
    /**
     * Set by id 36 in the switching provider's get(). create reads the application graph through
     * this field, so it throws NullPointerException if the field is still null.
     */
    public DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider switchingProvider;

    /**
     * Every call builds a new engine and new helpers. Only the scope, interactor, assets manager,
     * wallpaper manager, display helper and assets controller come from the graph's providers.
     * engineConfig must be non-null because its animationConfig is read below.
     */
    public final CinematicEngine create(
            final Context context, final SurfaceHolder surfaceHolder, final CinematicConfig engineConfig,
            final boolean isEditorEngine, final WallpaperDescription wallpaperDescription) {
        final DaggerApplicationGraph$ApplicationGraphImpl applicationGraphImpl = this.switchingProvider.applicationGraphImpl;
        // Each of these six providers is declared as a DoubleCheck on the graph. Every engine
        // built from the same graph therefore receives the same scope, interactor, managers,
        // display helper and assets controller.
        final CoroutineScope applicationScope = (CoroutineScope) applicationGraphImpl.applicationScopeProvider.get();
        final EditorCinematicInteractor editorCinematicInteractor = (EditorCinematicInteractor) applicationGraphImpl.editorCinematicInteractorProvider.get();
        final WallpaperAssetsManagerImpl wallpaperAssetsManager = applicationGraphImpl.wallpaperAssetsManagerImplProvider.get();
        final WallpaperManager wallpaperManager = (WallpaperManager) applicationGraphImpl.wallpaperManagerProvider.get();
        final DisplayHelperImpl displayHelper = (DisplayHelperImpl) applicationGraphImpl.displayHelperImplProvider.get();
        final ManagedCinematicAssetsController assetsController = (ManagedCinematicAssetsController) applicationGraphImpl.managedCinematicAssetsControllerProvider.get();
        final CinematicEngine cinematicEngine = new CinematicEngine(context, surfaceHolder, null);
        cinematicEngine.applicationScope = applicationScope;
        cinematicEngine.editorCinematicInteractor = editorCinematicInteractor;
        cinematicEngine.wallpaperAssetsManager = wallpaperAssetsManager;
        cinematicEngine.wallpaperManager = wallpaperManager;
        cinematicEngine.displayHelper = displayHelper;
        cinematicEngine.assetsController = assetsController;
        cinematicEngine.setContext(context);
        cinematicEngine.setSurfaceHolder(surfaceHolder);
        cinematicEngine.config = engineConfig;
        cinematicEngine.setEditorEngine(isEditorEngine);
        cinematicEngine.setWallpaperDescription(wallpaperDescription);

        // engineConfig.animationConfig must also be non-null: its gyroRotationDegrees feeds the
        // gyro config, and the same AnimationConfig object is given to the animation controller
        // below.
        final AnimationConfig animationConfig = engineConfig.animationConfig;
        final Vector2 gyroRotationDegrees = animationConfig.gyroRotationDegrees;
        // Only the first argument comes from the config. The numbers after it are fixed for every
        // engine, and the trailing null is passed as is.
        final Gyro2dController.GyroConfig gyroConfig = new Gyro2dController.GyroConfig(gyroRotationDegrees, 1.0F, 0.0F, 0.0F,
                0.05F, 0.1F, 12, null);
        final DeviceSensorManager deviceSensorManager = new DeviceSensorManager();
        // The gyro controller is built once and stored on the sensor manager. Its current rotation
        // is read just below to seed the previous rotation.
        final Gyro2dController gyroController = new Gyro2dController(context, gyroConfig);
        deviceSensorManager.gyroController = gyroController;
        // The listener holds this manager before it is handed to DisplayOrientationController, so
        // any callback from it reaches this manager.
        final DeviceSensorManagerOrientationListener orientationListener = new DeviceSensorManagerOrientationListener(deviceSensorManager);
        deviceSensorManager.displayOrientationController = new DisplayOrientationController(context, orientationListener);
        final float rotationX = gyroController.getRotation().getX();
        final float rotationY = gyroController.getRotation().getY();
        // prevGyroRotation is a new Vector2 built from the two components, so it is a separate
        // object from whatever getRotation returned. A reading of (0.2, -0.1), for example, is
        // stored as its own (0.2, -0.1).
        deviceSensorManager.prevGyroRotation = new Vector2(rotationX, rotationY);
        cinematicEngine.deviceSensorManager = deviceSensorManager;

        // Presence changes are routed to this engine through the listener.
        final UserPresenceChangeListener userPresenceListener = new UserPresenceChangeListener(cinematicEngine);
        final UserPresenceController userPresenceController = new UserPresenceController();
        userPresenceController.onUserPresenceChanged = userPresenceListener;
        userPresenceController.userPresence = UserPresenceController.UserPresence.UNDEFINED;
        // keyguardListener holds this presence controller and is handed to the
        // KeyguardLockController, so any callback it receives reaches userPresenceController.
        final UserPresenceKeyguardLockListener keyguardListener = new UserPresenceKeyguardLockListener(userPresenceController);
        userPresenceController.keyguardLockController = new KeyguardLockController(context, keyguardListener);
        // deviceLocked is copied from the keyguard controller once, at build time. deviceAwake is
        // set to true without any query.
        userPresenceController.deviceLocked = userPresenceController.keyguardLockController.getLocked();
        userPresenceController.deviceAwake = true;
        cinematicEngine.userPresenceController = userPresenceController;

        final AnimationController animationController = new AnimationController();
        animationController.config = animationConfig;
        // The preview flag is off, and the reveal, unlocked, vignette, color-blend and
        // field-of-view scale values all start at 1.0. awayValue is not set here, so it keeps its
        // field default.
        animationController.isPreview = false;
        animationController.revealValue = 1.0F;
        animationController.unlockedValue = 1.0F;
        animationController.vignetteOpacity = 1.0F;
        animationController.lutColorBlend = 1.0F;
        animationController.fovScale = 1.0F;
        // ObjectAnimator finds the setter for the named property on animationController by
        // reflection, so renaming unlockedValue or its setter breaks this animator. With only one
        // value given, that value is the end point and the start is read from the property when
        // the animation starts.
        animationController.unlockedAnimator = ObjectAnimator.ofFloat(animationController, "unlockedValue", new float[]{1.0F});
        // The same reflection rule applies to awayValue. The single end value is awayValue as it
        // stands at this point.
        animationController.awayAnimator = ObjectAnimator.ofFloat(animationController, "awayValue", new float[]{animationController.awayValue});
        // Both transition animators are created with no target and no values.
        animationController.transitionRollAnimator = new ObjectAnimator();
        animationController.transitionDollyAnimator = new ObjectAnimator();
        cinematicEngine.animationController = animationController;

        final AnimatedCameraController cameraController = new AnimatedCameraController();
        cameraController.screenSizeAspectRatio = 1.0F;
        cameraController.availableCameraAnimations = new ArrayList<>();
        // Start and end attributes are built with identical arguments but as two separate objects.
        final DynamicCameraAttributes startAttributes = new DynamicCameraAttributes(null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 1023);
        final DynamicCameraAttributes endAttributes = new DynamicCameraAttributes(null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 1023);
        cameraController.cameraAnimation = new DynamicCameraAnimation(startAttributes, endAttributes);
        // The camera starts at a field of view of 60, an aspect ratio of 1.0 and an empty list of
        // available animations.
        cameraController.currentFov = 60.0F;
        final CameraMatrices cameraMatrices = new CameraMatrices();
        // Every matrix is a fresh 16-element array, the size of a 4x4 matrix. The world-to-clip
        // matrix is also kept in double precision.
        cameraMatrices.worldToClipMatrixInDouble = new double[16];
        cameraMatrices.worldToClipMatrix = new float[16];
        cameraMatrices.worldToEyeMatrix = new float[16];
        cameraMatrices.eyeToClipMatrix = new float[16];
        cameraMatrices.eyeToUnshiftedClipMatrix = new float[16];
        cameraMatrices.unshiftedClipToClipMatrix = new float[16];
        cameraController.cameraMatrices = cameraMatrices;
        cinematicEngine.cameraController = cameraController;

        // The screen size starts as 0x0 and the frame rate at 18.
        cinematicEngine.screenSize = new Size(0, 0);
        cinematicEngine.setWallpaperColors(CinematicWallpaperColorsUtils.DEFAULT_COLORS);
        cinematicEngine.setCurrentFps(18.0F);
        // The power-save and thermal listeners are created without a reference to the engine,
        // unlike the presence listener above.
        final EnginePowerSaveListener powerSaveListener = new EnginePowerSaveListener();
        cinematicEngine.powerSaveController = new PowerSaveController(context, powerSaveListener);
        final EngineThermalStatusCallback thermalListener = new EngineThermalStatusCallback();
        cinematicEngine.thermalStatusMonitor = new ThermalStatusMonitor(context, thermalListener);
        final PageSwipeController pageSwipeController = new PageSwipeController();
        // 1.0F / 4 is float division, so maxOffsetStep is 0.25.
        pageSwipeController.maxOffsetStep = 1.0F / 4;
        cinematicEngine.pageSwipeController = pageSwipeController;
        new Size(0, 0);
        // The engine is returned UNINITIALIZED and targets both the home screen and the lock
        // screen.
        cinematicEngine.setEngineState(CinematicEngine.EngineState.UNINITIALIZED);
        cinematicEngine.setTargetDisplay(EngineDisplay.HOMESCREEN_AND_LOCKSCREEN);
        return cinematicEngine;
    }
}
