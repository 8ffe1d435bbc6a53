/*
 * Collects the wake transition, sleep transition and fallback stage for a
 * WakeSleepTransitionController, then passes them with a given playback controller to its
 * constructor. Any value not set stays null, which the controller treats as absent. The stream
 * setters parse a serialized TransitionSpec and let any IOException from reading or parsing
 * propagate.
 */
package com.google.android.libraries.graphics.lightsuite.controllers;

import com.google.android.libraries.graphics.lightsuite.protos.LightStage;
import com.google.android.libraries.graphics.lightsuite.protos.TransitionSpec;

import java.io.IOException;
import java.io.InputStream;

public class WakeSleepTransitionController$Builder {

    private LightStage mFallbackStage;
    private TransitionSpec mSleepTransition;
    private TransitionSpec mWakeTransition;

    public WakeSleepTransitionController build(TransitionPlaybackController playbackController) {
        // The trailing 0 selects the public constructor.
        return new WakeSleepTransitionController(playbackController, mWakeTransition, mSleepTransition, mFallbackStage, 0);
    }

    public WakeSleepTransitionController$Builder setFallbackStage(LightStage fallbackStage) {
        mFallbackStage = fallbackStage;
        return this;
    }

    public WakeSleepTransitionController$Builder setSleepTransition(TransitionSpec sleepTransition) {
        mSleepTransition = sleepTransition;
        return this;
    }

    public WakeSleepTransitionController$Builder setWakeTransition(TransitionSpec wakeTransition) {
        mWakeTransition = wakeTransition;
        return this;
    }

    public WakeSleepTransitionController$Builder setSleepTransition(InputStream stream) throws IOException {
        // Replaces any spec set earlier; the stream must hold one serialized TransitionSpec.
        mSleepTransition = TransitionSpec.parseFrom(stream);
        return this;
    }

    public WakeSleepTransitionController$Builder setWakeTransition(InputStream stream) throws IOException {
        mWakeTransition = TransitionSpec.parseFrom(stream);
        return this;
    }
}
