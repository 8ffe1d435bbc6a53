/*
 * Gathers the light-suite parts: material light bindings, a lighting provider, a playback
 * controller and several wake/sleep transition controllers. It also keeps flags for the current
 * state: dark, locked and asleep. getCurrentWakeSleepController reads the wake trigger type and
 * isDark to choose one of four wake/sleep controllers. Callers must assign these public fields
 * before the selection is used, because any field left unassigned comes back as null.
 */
package com.google.android.wallpaper.effects.cinematic.graphics.lightsuite.controller;

import com.google.android.libraries.graphics.lightsuite.FilamentUnlitMaterialLightBindings;
import com.google.android.libraries.graphics.lightsuite.LightingProvider;
import com.google.android.libraries.graphics.lightsuite.controllers.TransitionPlaybackController;
import com.google.android.libraries.graphics.lightsuite.controllers.WakeSleepTransitionController;
import com.google.android.wallpaper.effects.utils.WakeTriggerUtils;

public final class LightSuiteController {
    public FilamentUnlitMaterialLightBindings lightBindings;
    public LightingProvider lightingProvider;
    public WakeSleepTransitionController lockUnlock;
    public WakeSleepTransitionController lockUnlockDark;
    public TransitionPlaybackController playback;
    public WakeTriggerUtils.TriggerType wakeTriggerType;
    public WakeSleepTransitionController liftWakeSleep;
    public WakeSleepTransitionController liftWakeSleepDark;
    public WakeSleepTransitionController powerButtonWakeSleep;
    public WakeSleepTransitionController powerButtonWakeSleepDark;
    /**
     * Defaults to false, so the light variants are chosen until a caller sets the dark state.
     */
    public boolean isDark = false;
    public boolean isLock;
    public boolean isSleep;

    /**
     * Only POWER_BUTTON picks the power-button pair. Any other trigger, including a null
     * wakeTriggerType, falls through to the lift pair. For example, POWER_BUTTON with isDark true
     * returns powerButtonWakeSleepDark, and a null trigger with isDark false returns
     * liftWakeSleep.
     */
    public final WakeSleepTransitionController getCurrentWakeSleepController() {
        WakeSleepTransitionController controller;
        boolean isPowerButton = this.wakeTriggerType == WakeTriggerUtils.TriggerType.POWER_BUTTON;
        if (isPowerButton) {
            if (this.isDark) {
                controller = this.powerButtonWakeSleepDark;
            } else {
                controller = this.powerButtonWakeSleep;
            }
        } else {
            if (this.isDark) {
                controller = this.liftWakeSleepDark;
            } else {
                controller = this.liftWakeSleep;
            }
        }
        return controller;
    }
}
