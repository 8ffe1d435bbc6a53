/*
 * Plays a single transition at a progress value set by the caller rather than by a clock. update
 * stores a clamped progress and marks the result dirty. getCurrentLighting then recomputes lazily,
 * evaluating the transition at duration times progress, and otherwise returns the cached stage.
 * start and stop do nothing.
 */
package com.google.android.libraries.graphics.lightsuite.controllers;

import com.google.android.libraries.graphics.lightsuite.LightingProvider;
import com.google.android.libraries.graphics.lightsuite.protos.LightStage;
import com.google.android.libraries.graphics.lightsuite.protos.TimingSpec$Builder;
import com.google.android.libraries.graphics.lightsuite.protos.TransitionSpec;
import com.google.android.libraries.graphics.lightsuite.protos.TransitionSpec$Builder;
import com.google.android.libraries.graphics.lightsuite.transitions.Transitions;

public final class DirectDriveTransitionController implements LightingProvider {

    private TransitionSpec mCurrentTransition;
    /**
     * Set by setTransition and update; cleared only after a recalculation with a transition
     * present.
     */
    private boolean mDirty;
    /**
     * Starts as an empty stage and is returned unchanged until a transition is set.
     */
    private LightStage mLastLights;
    private final TransitionPlaybackController$TransitionCalculator mTransitionCalculator;
    private float mTransitionProgress;

    public DirectDriveTransitionController() {
        this(new TransitionPlaybackController$TransitionCalculator() {

            public LightStage evaluate(TransitionSpec transitionspec, float f) {
                return Transitions.evaluate(transitionspec, f);
            }
        });
    }

    public DirectDriveTransitionController(TransitionPlaybackController$TransitionCalculator transitioncalculator) {
        mLastLights = LightStage.newBuilder().build();
        mTransitionProgress = 0.0F;
        mDirty = false;
        mTransitionCalculator = transitioncalculator;
    }

    private void recalculate() {
        if (mCurrentTransition == null) {
            return;
        } else {
            // Progress maps linearly onto the duration: a duration of 2 s and progress 0.25
            // evaluate at 0.5 s.
            float f = mCurrentTransition.getTiming().getDuration() * mTransitionProgress;
            mLastLights = mTransitionCalculator.evaluate(mCurrentTransition, f);
            mDirty = false;
            return;
        }
    }

    public LightStage getCurrentLighting() {
        LightStage lightstage;
        if (mDirty) {
            recalculate();
        }
        lightstage = mLastLights;
        return lightstage;
    }

    public void setTransition(TransitionSpec transitionspec) {
        // A non-positive duration would put every evaluation at or before time zero, so it is
        // replaced by 1, and progress then equals seconds.
        if (transitionspec.getTiming().getDuration() <= 0.0F) {
            transitionspec = transitionspec.toBuilder().setTiming(transitionspec.getTiming().toBuilder().setDuration(1.0F)).build();
        }
        mCurrentTransition = transitionspec;
        mDirty = true;
    }

    public void start() {
    }

    public void stop() {
    }

    public void update(float f) {
        // Clamped to 0..1: an input of 1.4 becomes 1, and -0.2 becomes 0.
        mTransitionProgress = Math.max(0.0F, Math.min(f, 1.0F));
        mDirty = true;
    }
}
