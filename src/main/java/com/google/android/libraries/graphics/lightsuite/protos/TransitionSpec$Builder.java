/*
 * Builds TransitionSpec messages, which hold a transition type, a timing spec and start and end
 * light stages. Each mutator calls copyOnWrite(), forwards to the matching package-private method
 * on the wrapped TransitionSpec instance, and returns this so calls can be chained. Readers
 * forward straight to the instance without copying. Presence is kept in the message's bit field,
 * so each has method reports whether that field was set, merged or parsed in and has not been
 * cleared since.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.GeneratedMessageLite;

public final class TransitionSpec$Builder extends GeneratedMessageLite.Builder<TransitionSpec, TransitionSpec$Builder> implements TransitionSpecOrBuilder {
    private TransitionSpec$Builder() {
        // Starts from the shared default TransitionSpec, in which every field is unset.
        super(TransitionSpec.DEFAULT_INSTANCE);
    }

    /**
     * Nulls the stored stage and drops its presence bit, so getEndLights then returns LightStage's
     * default instance and hasEndLights is false.
     */
    public TransitionSpec$Builder clearEndLights() {
        copyOnWrite();
        ((TransitionSpec) this.instance).clearEndLights();
        return this;
    }

    public TransitionSpec$Builder clearStartLights() {
        copyOnWrite();
        ((TransitionSpec) this.instance).clearStartLights();
        return this;
    }

    public TransitionSpec$Builder clearTiming() {
        copyOnWrite();
        ((TransitionSpec) this.instance).clearTiming();
        return this;
    }

    /**
     * Unlike the message-valued fields, clearing the type resets its stored number to 1, so
     * getType still yields STEP while hasType turns false.
     */
    @Deprecated
    public TransitionSpec$Builder clearType() {
        copyOnWrite();
        ((TransitionSpec) this.instance).clearType();
        return this;
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.TransitionSpecOrBuilder
    public LightStage getEndLights() {
        return ((TransitionSpec) this.instance).getEndLights();
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.TransitionSpecOrBuilder
    public LightStage getStartLights() {
        return ((TransitionSpec) this.instance).getStartLights();
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.TransitionSpecOrBuilder
    public TimingSpec getTiming() {
        return ((TransitionSpec) this.instance).getTiming();
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.TransitionSpecOrBuilder
    @Deprecated
    public TransitionType getType() {
        // A stored number that TransitionType.forNumber does not recognise is reported as STEP.
        return ((TransitionSpec) this.instance).getType();
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.TransitionSpecOrBuilder
    public boolean hasEndLights() {
        return ((TransitionSpec) this.instance).hasEndLights();
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.TransitionSpecOrBuilder
    public boolean hasStartLights() {
        return ((TransitionSpec) this.instance).hasStartLights();
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.TransitionSpecOrBuilder
    public boolean hasTiming() {
        return ((TransitionSpec) this.instance).hasTiming();
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.TransitionSpecOrBuilder
    @Deprecated
    public boolean hasType() {
        return ((TransitionSpec) this.instance).hasType();
    }

    /**
     * If no end stage is held, or the held one is LightStage's default instance, the argument is
     * stored as is; otherwise the two are combined through a LightStage builder and buildPartial.
     * Either way hasEndLights becomes true, and a null argument throws NullPointerException.
     */
    public TransitionSpec$Builder mergeEndLights(LightStage lightStage) {
        copyOnWrite();
        ((TransitionSpec) this.instance).mergeEndLights(lightStage);
        return this;
    }

    /**
     * Follows the same replace-or-combine rule as mergeEndLights and sets the start-lights
     * presence bit.
     */
    public TransitionSpec$Builder mergeStartLights(LightStage lightStage) {
        copyOnWrite();
        ((TransitionSpec) this.instance).mergeStartLights(lightStage);
        return this;
    }

    public TransitionSpec$Builder mergeTiming(TimingSpec timingSpec) {
        copyOnWrite();
        ((TransitionSpec) this.instance).mergeTiming(timingSpec);
        return this;
    }

    /**
     * Replaces any held stage outright, unlike mergeEndLights; the message's getClass() check
     * rejects null with NullPointerException.
     */
    public TransitionSpec$Builder setEndLights(LightStage lightStage) {
        copyOnWrite();
        ((TransitionSpec) this.instance).setEndLights(lightStage);
        return this;
    }

    public TransitionSpec$Builder setStartLights(LightStage lightStage) {
        copyOnWrite();
        ((TransitionSpec) this.instance).setStartLights(lightStage);
        return this;
    }

    public TransitionSpec$Builder setTiming(TimingSpec timingSpec) {
        copyOnWrite();
        ((TransitionSpec) this.instance).setTiming(timingSpec);
        return this;
    }

    /**
     * Builds the given nested builder at call time and stores the result, so later edits to that
     * builder are not seen here.
     */
    public TransitionSpec$Builder setEndLights(LightStage$Builder lightStage$Builder) {
        copyOnWrite();
        ((TransitionSpec) this.instance).setEndLights((LightStage) lightStage$Builder.build());
        return this;
    }

    public TransitionSpec$Builder setStartLights(LightStage$Builder lightStage$Builder) {
        copyOnWrite();
        ((TransitionSpec) this.instance).setStartLights((LightStage) lightStage$Builder.build());
        return this;
    }

    public TransitionSpec$Builder setTiming(TimingSpec$Builder timingSpec$Builder) {
        copyOnWrite();
        ((TransitionSpec) this.instance).setTiming((TimingSpec) timingSpec$Builder.build());
        return this;
    }

    @Deprecated
    public TransitionSpec$Builder setType(TransitionType transitionType) {
        copyOnWrite();
        ((TransitionSpec) this.instance).setType(transitionType);
        return this;
    }

    // The argument is ignored.
    public TransitionSpec$Builder(int unused) {
        // TransitionSpec.dynamicMethod creates new builders through this overload, passing 0.
        this();
    }
}
