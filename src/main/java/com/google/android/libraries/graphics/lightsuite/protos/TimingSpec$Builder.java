/*
 * Mutable builder for TimingSpec: two optional floats (duration, delay) and an optional
 * BezierCurve easing. Every mutator calls copyOnWrite, then delegates to TimingSpec's
 * package-private method of the same name and returns this. The has and get methods read the
 * wrapped instance directly.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.GeneratedMessageLite;

public final class TimingSpec$Builder extends GeneratedMessageLite.Builder<TimingSpec, TimingSpec$Builder> implements TimingSpecOrBuilder {
    private TimingSpec$Builder() {
        // The shared default instance only identifies the message type being built.
        super(TimingSpec.DEFAULT_INSTANCE);
    }

    // Accessible entry point used by TimingSpec.dynamicMethod; the argument is ignored.
    public TimingSpec$Builder(int i) {
        this();
    }

    public TimingSpec$Builder clearDelay() {
        // copyOnWrite first, so a message already returned by build() is not altered by this
        // change.
        copyOnWrite();
        ((TimingSpec) this.instance).clearDelay();
        return this;
    }

    public TimingSpec$Builder clearDuration() {
        copyOnWrite();
        ((TimingSpec) this.instance).clearDuration();
        return this;
    }

    public TimingSpec$Builder clearEasing() {
        copyOnWrite();
        ((TimingSpec) this.instance).clearEasing();
        return this;
    }

    @Override
    public float getDelay() {
        return ((TimingSpec) this.instance).getDelay();
    }

    @Override
    public float getDuration() {
        return ((TimingSpec) this.instance).getDuration();
    }

    @Override
    public BezierCurve getEasing() {
        // Never returns null: when easing is unset, the BezierCurve default instance comes back,
        // so use hasEasing to tell the two apart.
        return ((TimingSpec) this.instance).getEasing();
    }

    @Override
    public boolean hasDelay() {
        return ((TimingSpec) this.instance).hasDelay();
    }

    @Override
    public boolean hasDuration() {
        return ((TimingSpec) this.instance).hasDuration();
    }

    @Override
    public boolean hasEasing() {
        return ((TimingSpec) this.instance).hasEasing();
    }

    /**
     * When easing is already set to a non-default curve, the curve fields that value sets override
     * the current ones. Otherwise value is stored as is. A null value throws NullPointerException.
     * Either way, easing then counts as present.
     */
    public TimingSpec$Builder mergeEasing(BezierCurve value) {
        copyOnWrite();
        ((TimingSpec) this.instance).mergeEasing(value);
        return this;
    }

    /**
     * Marks delay present even when value is 0.0f.
     */
    public TimingSpec$Builder setDelay(float value) {
        copyOnWrite();
        ((TimingSpec) this.instance).setDelay(value);
        return this;
    }

    public TimingSpec$Builder setDuration(float value) {
        copyOnWrite();
        ((TimingSpec) this.instance).setDuration(value);
        return this;
    }

    /**
     * A null value throws NullPointerException from TimingSpec.setEasing.
     */
    public TimingSpec$Builder setEasing(BezierCurve value) {
        copyOnWrite();
        ((TimingSpec) this.instance).setEasing(value);
        return this;
    }

    /**
     * Builds builderForValue at this call, so later changes to that builder do not reach this
     * message.
     */
    public TimingSpec$Builder setEasing(BezierCurve$Builder builderForValue) {
        copyOnWrite();
        ((TimingSpec) this.instance).setEasing((BezierCurve) builderForValue.build());
        return this;
    }
}
