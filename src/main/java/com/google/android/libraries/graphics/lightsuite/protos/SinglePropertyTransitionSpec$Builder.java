/*
 * Accumulates a SinglePropertyTransitionSpec in the inherited instance field. Each mutator first
 * calls copyOnWrite so that a message already returned by build is not altered. It then delegates
 * to the message's package-private method of the same name and returns this for chaining. Readers
 * query instance directly without copying.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.GeneratedMessageLite;

public final class SinglePropertyTransitionSpec$Builder extends GeneratedMessageLite.Builder<SinglePropertyTransitionSpec, SinglePropertyTransitionSpec$Builder>
        implements SinglePropertyTransitionSpecOrBuilder {

    /**
     * Begins from DEFAULT_INSTANCE, where property_ is 1 and no presence bits are set.
     */
    private SinglePropertyTransitionSpec$Builder() {
        super(SinglePropertyTransitionSpec.DEFAULT_INSTANCE);
    }

    /**
     * Used by the message's dynamicMethod to create builders; the int is ignored.
     */
    public SinglePropertyTransitionSpec$Builder(int unused) {
        this();
    }

    /**
     * Resets property_ to 1 and clears presence bit 1, so hasProperty turns false.
     */
    public SinglePropertyTransitionSpec$Builder clearProperty() {
        this.copyOnWrite();
        ((SinglePropertyTransitionSpec)this.instance).clearProperty();
        return this;
    }

    public SinglePropertyTransitionSpec$Builder clearTargetSource() {
        this.copyOnWrite();
        ((SinglePropertyTransitionSpec)this.instance).clearTargetSource();
        return this;
    }

    public SinglePropertyTransitionSpec$Builder clearTiming() {
        this.copyOnWrite();
        ((SinglePropertyTransitionSpec)this.instance).clearTiming();
        return this;
    }

    /**
     * A stored number that AnimatableProperty does not recognize reads back as COLOR.
     */
    public AnimatableProperty getProperty() {
        return ((SinglePropertyTransitionSpec)this.instance).getProperty();
    }

    public Light getTargetSource() {
        return ((SinglePropertyTransitionSpec)this.instance).getTargetSource();
    }

    public TimingSpec getTiming() {
        return ((SinglePropertyTransitionSpec)this.instance).getTiming();
    }

    public boolean hasProperty() {
        return ((SinglePropertyTransitionSpec)this.instance).hasProperty();
    }

    public boolean hasTargetSource() {
        return ((SinglePropertyTransitionSpec)this.instance).hasTargetSource();
    }

    public boolean hasTiming() {
        return ((SinglePropertyTransitionSpec)this.instance).hasTiming();
    }

    /**
     * If a non-default target is already set, the argument's set fields are merged over it through
     * a Light builder; otherwise the argument replaces it. Bit 4 is set either way, and null
     * throws NullPointerException.
     */
    public SinglePropertyTransitionSpec$Builder mergeTargetSource(Light light) {
        this.copyOnWrite();
        ((SinglePropertyTransitionSpec)this.instance).mergeTargetSource(light);
        return this;
    }

    public SinglePropertyTransitionSpec$Builder mergeTiming(TimingSpec timing) {
        this.copyOnWrite();
        ((SinglePropertyTransitionSpec)this.instance).mergeTiming(timing);
        return this;
    }

    /**
     * Stores only the enum's number; null throws NullPointerException.
     */
    public SinglePropertyTransitionSpec$Builder setProperty(AnimatableProperty property) {
        this.copyOnWrite();
        ((SinglePropertyTransitionSpec)this.instance).setProperty(property);
        return this;
    }

    public SinglePropertyTransitionSpec$Builder setTargetSource(Light light) {
        this.copyOnWrite();
        ((SinglePropertyTransitionSpec)this.instance).setTargetSource(light);
        return this;
    }

    public SinglePropertyTransitionSpec$Builder setTargetSource(Light$Builder builder) {
        this.copyOnWrite();
        ((SinglePropertyTransitionSpec)this.instance).setTargetSource(((Light)builder.build()));
        return this;
    }

    public SinglePropertyTransitionSpec$Builder setTiming(TimingSpec timing) {
        this.copyOnWrite();
        ((SinglePropertyTransitionSpec)this.instance).setTiming(timing);
        return this;
    }

    /**
     * build() runs now, so later edits to that builder do not reach this message.
     */
    public SinglePropertyTransitionSpec$Builder setTiming(TimingSpec$Builder builder) {
        this.copyOnWrite();
        ((SinglePropertyTransitionSpec)this.instance).setTiming(((TimingSpec)builder.build()));
        return this;
    }
}
