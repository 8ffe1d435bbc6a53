/*
 * Plays timed lighting transitions independently for each light index. startTransition refreshes
 * the current lighting, then for each light the spec enables it narrows the spec to that light and
 * stores a record at that index in mCurrentTransitions. getCurrentLighting evaluates each running
 * record against the clock, folds finished ones into mLastLights, and falls back to mLastLights
 * for idle lights. A new transition that targets the stage a running one started from reverses it,
 * with its duration scaled by how far the old one had got. The clock and calculator can be
 * injected.
 */
package com.google.android.libraries.graphics.lightsuite.controllers;

import android.os.SystemClock;

import com.google.android.libraries.graphics.lightsuite.LightingProvider;
import com.google.android.libraries.graphics.lightsuite.protos.Light;
import com.google.android.libraries.graphics.lightsuite.protos.LightStage;
import com.google.android.libraries.graphics.lightsuite.protos.LightStage$Builder;
import com.google.android.libraries.graphics.lightsuite.protos.TimingSpec$Builder;
import com.google.android.libraries.graphics.lightsuite.protos.TransitionSpec;
import com.google.android.libraries.graphics.lightsuite.protos.TransitionSpec$Builder;
import com.google.android.libraries.graphics.lightsuite.transitions.Transitions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TransitionPlaybackController implements LightingProvider {

    private final TransitionPlaybackController$Clock mClock;
    /**
     * Last committed or computed lighting; rebuilt on each getCurrentLighting call and patched by
     * stopTransition.
     */
    private LightStage mLastLights;
    /**
     * Indexed by light; a null slot means that light is idle. startTransition pads the list with
     * nulls so later set calls by index stay in range.
     */
    private final List mCurrentTransitions;
    private final TransitionPlaybackController$TransitionCalculator mTransitionCalculator;

    public TransitionPlaybackController() {
        // Starts with no lights, so every idle light reads as disabled until a stage is committed.
        this(LightStage.newBuilder().build());
    }

    public TransitionPlaybackController(LightStage initialLights) {
        this(new TransitionPlaybackController$Clock() {

            public long getTimeMillis() {
                return SystemClock.elapsedRealtime();
            }
        }, new TransitionPlaybackController$TransitionCalculator() {

            public LightStage evaluate(TransitionSpec transitionspec, float f) {
                return Transitions.evaluate(transitionspec, f);
            }
        }, initialLights);
    }

    public TransitionPlaybackController(TransitionPlaybackController$Clock clock, TransitionPlaybackController$TransitionCalculator transitioncalculator, LightStage initialLights) {
        mCurrentTransitions = new ArrayList();
        mClock = clock;
        mTransitionCalculator = transitioncalculator;
        mLastLights = initialLights;
    }

    private Light getCurrentLight(int i) {
        if (mCurrentTransitions.size() > i && mCurrentTransitions.get(i) != null) {
            TransitionPlaybackController$Transition transition = (TransitionPlaybackController$Transition) mCurrentTransitions.get(i);
            // Elapsed seconds since the record's start time; negative while a positive delay is
            // still pending.
            float f = (float) (mClock.getTimeMillis() - transition.startTimeMillis) / 1000F;
            // The spec holds a one-light stage, so light 0 is this index's light.
            Light light = mTransitionCalculator.evaluate(transition.spec, f).getLights(0);
            // Once the elapsed time reaches the scaled duration, the last evaluated light is
            // committed and the slot cleared, so the transition is retired on the call that passes
            // its end.
            if (f >= transition.spec.getTiming().getDuration()) {
                stopTransition(i, light);
            }
            return light;
        }
        // Idle lights beyond the known stage read as disabled.
        if (mLastLights.getLightsCount() > i) {
            return mLastLights.getLights(i);
        } else {
            return Light.newBuilder().setEnabled(false).build();
        }
    }

    private static float getShorteningFactorToReverseTransition(TransitionPlaybackController$Transition transition, long l) {
        float f = (float) (l - transition.startTimeMillis) / 1000F;
        float f1 = Transitions.evaluateTiming(transition.spec.getTiming(), f);
        float f2 = transition.reversingShorteningFactor;
        // With s the previous factor and p the timing value for the elapsed time, the result is
        // min(1, |p*s + (1 - s)|). With s = 1 and p = 0.3 the reverse runs over 0.3 of its
        // duration; with s = 0.5 and p = 0.4 it gets 0.7.
        return Math.min(1.0F, Math.abs(f1 * f2 + (1.0F - f2)));
    }

    private boolean hasTransitionSpecifiedForLight(TransitionSpec transitionspec, int i) {
        // Only enabled end lights count as targets, so a disabled entry leaves that light's state
        // and transition untouched.
        return i < transitionspec.getEndLights().getLightsCount() && transitionspec.getEndLights().getLights(i).getEnabled();
    }

    private static TransitionPlaybackController$Transition makeTransitionRecord(TransitionSpec transitionspec, LightStage lightstage, LightStage lightstage1, float f, long l) {
        float f1 = transitionspec.getTiming().getDelay();
        // A negative delay is shortened by the same factor as the duration, while a positive delay
        // is kept whole. For example, a delay of -0.2 s with factor 0.5 becomes -0.1 s, which
        // places the start 100 ms in the past.
        if (f1 < 0.0F) {
            f1 *= f;
        }
        TransitionPlaybackController$Transition transition = new TransitionPlaybackController$Transition();
        // The stage this transition counts as starting from; a later transition whose end equals
        // it is treated as a reversal.
        transition.reversingAdjustedStartValue = lightstage1;
        transition.reversingShorteningFactor = f;
        transition.startTimeMillis = l + (long) (f1 * 1000F);
        // The start lights become the light as shown when the transition began, and the duration
        // is scaled: 2 s with factor 0.5 becomes 1 s.
        transitionspec = transitionspec.toBuilder().setStartLights(lightstage).setTiming(transitionspec.getTiming().toBuilder().setDuration(transitionspec.getTiming().getDuration() * f)).build();
        transition.spec = transitionspec;
        return transition;
    }

    private static LightStage selectLightAsStage(LightStage stage, int i) {
        Light light;
        if (i < stage.getLightsCount()) {
            light = stage.getLights(i);
        } else {
            light = Light.newBuilder().setEnabled(false).build();
        }
        // Wraps one light as a one-light stage, using a disabled light when the index is past the
        // end.
        return LightStage.newBuilder().addLights(light).build();
    }

    private static boolean shouldReversePreviousTransition(TransitionPlaybackController$Transition transition, TransitionSpec transitionspec) {
        // True when the new target is the stage the running transition started from.
        boolean result = transition != null && transition.reversingAdjustedStartValue.equals(transitionspec.getEndLights());
        return result;
    }

    private void startSingleLightTransition(int i, TransitionSpec spec, long l) {
        float f;
        float f1;
        // Narrows the spec to this index so evaluation and comparisons concern only this light.
        spec = spec.toBuilder().setStartLights(selectLightAsStage(spec.getStartLights(), i)).setEndLights(selectLightAsStage(spec.getEndLights(), i)).build();
        LightStage lightstage = selectLightAsStage(mLastLights, i);
        TransitionPlaybackController$Transition transition;
        if (i < mCurrentTransitions.size()) {
            transition = (TransitionPlaybackController$Transition) mCurrentTransitions.get(i);
        } else {
            transition = null;
        }
        // The light is already at the target, so the target is committed and any running
        // transition is dropped.
        if (spec.getEndLights().equals(lightstage)) {
            stopTransition(i, lightstage.getLights(0));
            return;
        }
        // A transition already heading to the same end is left running; replacing it would restart
        // its timing.
        if (transition == null || !spec.getEndLights().equals(transition.spec.getEndLights())) {
            f = spec.getTiming().getDelay();
            f1 = f + spec.getTiming().getDuration();
            // When a transition is running and the new one's delay plus duration is not positive,
            // the light jumps straight to the target.
            if (transition != null && f1 <= 0.0F) {
                stopTransition(i, spec.getEndLights().getLights(0));
                return;
            } else {
                // The default factor of 1 keeps the spec's timing unchanged.
                f1 = 1.0F;
                LightStage lightstage1;
                if (shouldReversePreviousTransition(transition, spec)) {
                    // For a reversal, time is scaled by the old transition's progress, and the old
                    // target becomes this one's origin, so a further reversal is also detected.
                    f1 = getShorteningFactorToReverseTransition(transition, l);
                    lightstage1 = transition.spec.getEndLights();
                } else {
                    lightstage1 = lightstage;
                }
                TransitionPlaybackController$Transition newTransition = makeTransitionRecord(spec, lightstage, lightstage1, f1, l);
                // Relies on startTransition having padded the list to at least i + 1 entries.
                mCurrentTransitions.set(i, newTransition);
            }
        }
    }

    /**
     * A null light is resolved to the light's current value before the slot is cleared.
     */
    private void stopTransition(int i, Light light) {
        if (light == null) {
            light = getCurrentLight(i);
        }
        LightStage$Builder builder = mLastLights.toBuilder();
        // Pads mLastLights with default lights so setLights(i, ...) has an entry to replace.
        while (builder.getLightsCount() <= i) {
            builder.addLights(Light.newBuilder().build());
        }
        mLastLights = builder.setLights(i, light).build();
        // The bound check lets this run for indices the transition list never reached.
        if (i < mCurrentTransitions.size()) {
            mCurrentTransitions.set(i, null);
        }
    }

    public LightStage getCurrentLighting() {
        LightStage$Builder builder = LightStage.newBuilder();
        // Covers every light that has either a committed value or a transition slot.
        int i = Math.max(mLastLights.getLightsCount(), mCurrentTransitions.size());
        for (int j = 0; j < i; j++) {
            builder.addLights(getCurrentLight(j));
        }
        // The evaluated stage becomes the base for later idle reads and for the next
        // startTransition.
        mLastLights = builder.build();
        return mLastLights;
    }

    public boolean isTransitionPlaying() {
        // Refreshing first retires finished transitions, so only records still running count.
        getCurrentLighting();
        Iterator iterator = mCurrentTransitions.iterator();
        boolean playing;
        TransitionPlaybackController$Transition transitionInList;
        do {
            playing = iterator.hasNext();
            transitionInList = null;
            if (!playing) {
                break;
            }
            transitionInList = (TransitionPlaybackController$Transition) iterator.next();
        } while (transitionInList == null);
        playing = transitionInList != null;
        return playing;
    }

    public void start() {
    }

    public void startTransition(TransitionSpec spec) {
        long millis = mClock.getTimeMillis();
        // Refreshes mLastLights and retires finished transitions, so each new transition starts
        // from the lights as currently shown.
        getCurrentLighting();
        // The count spans both stages, but only indices enabled in the end stage get a transition.
        int lightCount = Math.max(spec.getStartLights().getLightsCount(), spec.getEndLights().getLightsCount());
        while (lightCount > mCurrentTransitions.size()) {
            mCurrentTransitions.add(null);
        }
        for (int lightIndex = 0; lightIndex < lightCount; lightIndex++) {
            if (hasTransitionSpecifiedForLight(spec, lightIndex)) {
                startSingleLightTransition(lightIndex, spec, millis);
            }
        }
    }

    public void stop() {
    }

    public void stopAllTransitions(LightStage lightstage) {
        // Without an explicit stage, the lighting currently shown is frozen.
        if (lightstage == null) {
            lightstage = getCurrentLighting();
        }
        mLastLights = lightstage;
        // Clearing empties the list rather than nulling slots; startTransition regrows it.
        mCurrentTransitions.clear();
    }

    public void stopTransitionsForEnabledLights(LightStage lightstage) {
        // Disabled entries leave the matching light's transition running.
        for (int i = 0; i < lightstage.getLightsCount(); i++) {
            if (lightstage.getLights(i).getEnabled()) {
                stopTransition(i, lightstage.getLights(i));
            }
        }
    }

}
