/*
 * Maps wake, sleep and restart events onto a TransitionPlaybackController. Wake and sleep start
 * the configured transitions. Restart, and waking without a wake transition, instead snap lights
 * to a stage through stopTransitionsForEnabledLights, so only lights enabled in that stage change.
 * The fallback stage is also applied once at construction.
 */
package com.google.android.libraries.graphics.lightsuite.controllers;

import com.google.android.libraries.graphics.lightsuite.protos.LightStage;
import com.google.android.libraries.graphics.lightsuite.protos.TransitionSpec;

public final class WakeSleepTransitionController {

    private final LightStage mFallbackStage;
    private final TransitionPlaybackController mPlaybackController;
    private final TransitionSpec mSleepTransition;
    private final TransitionSpec mWakeTransition;

    // The int argument is ignored.
    public WakeSleepTransitionController(TransitionPlaybackController transitionplaybackcontroller, TransitionSpec transitionspec, TransitionSpec transitionspec1, LightStage lightstage, int i) {
        this(transitionplaybackcontroller, transitionspec, transitionspec1, lightstage);
    }

    private WakeSleepTransitionController(TransitionPlaybackController transitionplaybackcontroller, TransitionSpec transitionspec, TransitionSpec transitionspec1, LightStage lightstage) {
        mPlaybackController = transitionplaybackcontroller;
        mWakeTransition = transitionspec;
        mSleepTransition = transitionspec1;
        mFallbackStage = lightstage;
        // Applying the fallback up front gives its enabled lights a defined value before any event
        // arrives.
        if (mFallbackStage != null) {
            mPlaybackController.stopTransitionsForEnabledLights(mFallbackStage);
        }
    }

    /**
     * With a wake transition, true snaps to its end lights and false to its start lights, skipping
     * playback. Without one the fallback is used, and with neither nothing happens.
     */
    public void onRestart(boolean flag) {
        LightStage lightstage;
        if (mWakeTransition != null) {
            if (flag) {
                lightstage = mWakeTransition.getEndLights();
            } else {
                lightstage = mWakeTransition.getStartLights();
            }
            mPlaybackController.stopTransitionsForEnabledLights(lightstage);
            return;
        }
        if (mFallbackStage != null) {
            mPlaybackController.stopTransitionsForEnabledLights(mFallbackStage);
        }
    }

    public void onSleep() {
        // With no sleep transition, sleeping leaves the lights as they are.
        if (mSleepTransition != null) {
            mPlaybackController.startTransition(mSleepTransition);
        }
    }

    public void onWake() {
        if (mWakeTransition != null) {
            mPlaybackController.startTransition(mWakeTransition);
            return;
        }
        // Without a wake transition, waking snaps the enabled fallback lights instead of animating
        // them.
        if (mFallbackStage != null) {
            mPlaybackController.stopTransitionsForEnabledLights(mFallbackStage);
        }
    }

}
