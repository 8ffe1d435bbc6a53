/*
 * Mutable builder for the SpotSize message and its two optional float cone angles. Each setter or
 * clearer calls copyOnWrite, then changes the wrapped instance through SpotSize's package-private
 * mutators, and returns this for chaining. The has and get methods read that same instance.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.GeneratedMessageLite;

public final class SpotSize$Builder extends GeneratedMessageLite.Builder<SpotSize, SpotSize$Builder> implements SpotSizeOrBuilder {
    private SpotSize$Builder() {
        // The shared default instance tells the base builder which message type it builds.
        super(SpotSize.DEFAULT_INSTANCE);
    }

    // Accessible entry point used by SpotSize.dynamicMethod; the argument is ignored.
    public SpotSize$Builder(int i) {
        this();
    }

    public SpotSize$Builder clearMaxConeAngle() {
        // Must run before the mutation, because after build() the instance is shared with the
        // built message, which would otherwise change too.
        copyOnWrite();
        ((SpotSize) this.instance).clearMaxConeAngle();
        return this;
    }

    public SpotSize$Builder clearMinConeAngle() {
        copyOnWrite();
        ((SpotSize) this.instance).clearMinConeAngle();
        return this;
    }

    @Override
    public float getMaxConeAngle() {
        // An unset angle reads as 0.0f, the value that clear leaves behind.
        return ((SpotSize) this.instance).getMaxConeAngle();
    }

    @Override
    public float getMinConeAngle() {
        return ((SpotSize) this.instance).getMinConeAngle();
    }

    @Override
    public boolean hasMaxConeAngle() {
        // Separates an unset angle from one set explicitly to 0.0f, which the getter alone cannot
        // do.
        return ((SpotSize) this.instance).hasMaxConeAngle();
    }

    @Override
    public boolean hasMinConeAngle() {
        return ((SpotSize) this.instance).hasMinConeAngle();
    }

    /**
     * Sets presence even for 0.0f, so hasMaxConeAngle becomes true.
     */
    public SpotSize$Builder setMaxConeAngle(float value) {
        copyOnWrite();
        ((SpotSize) this.instance).setMaxConeAngle(value);
        return this;
    }

    public SpotSize$Builder setMinConeAngle(float value) {
        copyOnWrite();
        ((SpotSize) this.instance).setMinConeAngle(value);
        return this;
    }
}
