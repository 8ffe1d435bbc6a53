/*
 * Holds the suspended state of Weather.clickBounceAnimate between resumptions: the resumed value
 * is kept in result, and invokeSuspend calls clickBounceAnimate again with this object so it
 * continues from label.
 */
package com.google.android.apps.magicportrait.shared.model.weather;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class WeatherClickBounceAnimateContinuation extends ContinuationImpl {
    Object l0;
    int label;
    Object result;
    final Weather weather;

    public WeatherClickBounceAnimateContinuation(Weather weather, ContinuationImpl impl) {
        super(impl);
        this.weather = weather;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the state machine as being resumed
        this.label = this.label | Integer.MIN_VALUE;
        // The weather reference set in the constructor is what the call resumes on.
        return weather.clickBounceAnimate(this);
    }
}
