/*
 * Mutable front end for a Light message. Each setter, merger and clearer first calls copyOnWrite,
 * then forwards to the matching package-private mutator on the wrapped Light, and returns this so
 * calls can chain. Each has/get method reads the wrapped instance directly, without copying.
 * Presence is kept in Light's bitField0_, one bit per field, so clearing a field both unsets its
 * bit and restores that field's default value.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.GeneratedMessageLite;

public final class Light$Builder extends GeneratedMessageLite.Builder<Light, Light$Builder> implements LightOrBuilder {
    /**
     * Starts from Light.DEFAULT_INSTANCE's field values, so every hasX returns false until a
     * setter or merger runs.
     */
    private Light$Builder() {
        super(Light.DEFAULT_INSTANCE);
    }

    @Override
    public final boolean hasType() {
        return ((Light) instance).hasType();
    }

    @Override
    public final LightType getType() {
        // Light maps the stored number through LightType.forNumber and returns AMBIENT when no
        // constant matches, so this never yields null.
        return ((Light) instance).getType();
    }

    /**
     * A null value throws NullPointerException inside Light.setType, at value.getNumber(), before
     * the presence bit is set.
     */
    public final Light$Builder setType(LightType value) {
        // copyOnWrite comes before the mutation so that a Light already returned by build() is not
        // altered afterwards. Every mutator below keeps this same order.
        copyOnWrite();
        ((Light) instance).setType(value);
        return this;
    }

    public final Light$Builder clearType() {
        // Clears bit 1 and resets type_ to number 1, so hasType becomes false while getType
        // reports the same value as a fresh builder.
        copyOnWrite();
        ((Light) instance).clearType();
        return this;
    }

    @Override
    public final boolean hasEnabled() {
        return ((Light) instance).hasEnabled();
    }

    @Override
    public final boolean getEnabled() {
        return ((Light) instance).getEnabled();
    }

    /**
     * Setting false still sets bit 2, so hasEnabled tells an explicit false apart from an unset
     * field.
     */
    public final Light$Builder setEnabled(boolean value) {
        copyOnWrite();
        ((Light) instance).setEnabled(value);
        return this;
    }

    public final Light$Builder clearEnabled() {
        copyOnWrite();
        ((Light) instance).clearEnabled();
        return this;
    }

    @Override
    public final boolean hasColor() {
        return ((Light) instance).hasColor();
    }

    @Override
    public final Vec3 getColor() {
        // With no color set, Light returns Vec3.getDefaultInstance() rather than null, so only
        // hasColor distinguishes unset from default.
        return ((Light) instance).getColor();
    }

    /**
     * Light calls value.getClass() first, so a null argument throws before color_ or bit 4
     * changes.
     */
    public final Light$Builder setColor(Vec3 value) {
        copyOnWrite();
        ((Light) instance).setColor(value);
        return this;
    }

    /**
     * Calls build() on the nested builder now and stores the resulting message.
     */
    public final Light$Builder setColor(Vec3$Builder builderForValue) {
        copyOnWrite();
        ((Light) instance).setColor((Vec3) builderForValue.build());
        return this;
    }

    /**
     * If the held color is null or the Vec3 default instance, the argument replaces it. Otherwise
     * Light merges the argument into a builder of the held value and keeps buildPartial's result.
     * Either way bit 4 ends up set.
     */
    public final Light$Builder mergeColor(Vec3 value) {
        copyOnWrite();
        ((Light) instance).mergeColor(value);
        return this;
    }

    /**
     * Nulls the reference and clears bit 4, after which getColor falls back to the default Vec3.
     */
    public final Light$Builder clearColor() {
        copyOnWrite();
        ((Light) instance).clearColor();
        return this;
    }

    @Override
    public final boolean hasIntensity() {
        return ((Light) instance).hasIntensity();
    }

    @Override
    public final float getIntensity() {
        return ((Light) instance).getIntensity();
    }

    /**
     * Any float, including 0 or NaN, is stored as given and marks bit 8. Nothing checks its range.
     */
    public final Light$Builder setIntensity(float value) {
        copyOnWrite();
        ((Light) instance).setIntensity(value);
        return this;
    }

    public final Light$Builder clearIntensity() {
        copyOnWrite();
        ((Light) instance).clearIntensity();
        return this;
    }

    @Override
    public final boolean hasPosition() {
        return ((Light) instance).hasPosition();
    }

    @Override
    public final Vec3 getPosition() {
        return ((Light) instance).getPosition();
    }

    public final Light$Builder setPosition(Vec3 value) {
        copyOnWrite();
        ((Light) instance).setPosition(value);
        return this;
    }

    public final Light$Builder setPosition(Vec3$Builder builderForValue) {
        copyOnWrite();
        ((Light) instance).setPosition((Vec3) builderForValue.build());
        return this;
    }

    /**
     * Same replace-or-merge rule as mergeColor, under bit 16.
     */
    public final Light$Builder mergePosition(Vec3 value) {
        copyOnWrite();
        ((Light) instance).mergePosition(value);
        return this;
    }

    public final Light$Builder clearPosition() {
        copyOnWrite();
        ((Light) instance).clearPosition();
        return this;
    }

    @Override
    public final boolean hasDirection() {
        return ((Light) instance).hasDirection();
    }

    @Override
    public final Vec3 getDirection() {
        return ((Light) instance).getDirection();
    }

    public final Light$Builder setDirection(Vec3 value) {
        copyOnWrite();
        ((Light) instance).setDirection(value);
        return this;
    }

    public final Light$Builder setDirection(Vec3$Builder builderForValue) {
        copyOnWrite();
        ((Light) instance).setDirection((Vec3) builderForValue.build());
        return this;
    }

    /**
     * Same replace-or-merge rule, under bit 32.
     */
    public final Light$Builder mergeDirection(Vec3 value) {
        copyOnWrite();
        ((Light) instance).mergeDirection(value);
        return this;
    }

    public final Light$Builder clearDirection() {
        copyOnWrite();
        ((Light) instance).clearDirection();
        return this;
    }

    @Override
    public final boolean hasSpotSize() {
        return ((Light) instance).hasSpotSize();
    }

    @Override
    public final SpotSize getSpotSize() {
        return ((Light) instance).getSpotSize();
    }

    public final Light$Builder setSpotSize(SpotSize value) {
        copyOnWrite();
        ((Light) instance).setSpotSize(value);
        return this;
    }

    public final Light$Builder setSpotSize(SpotSize$Builder builderForValue) {
        copyOnWrite();
        ((Light) instance).setSpotSize((SpotSize) builderForValue.build());
        return this;
    }

    /**
     * Merges through a SpotSize builder unless the held value is null or SpotSize's default
     * instance, then sets bit 64.
     */
    public final Light$Builder mergeSpotSize(SpotSize value) {
        copyOnWrite();
        ((Light) instance).mergeSpotSize(value);
        return this;
    }

    public final Light$Builder clearSpotSize() {
        copyOnWrite();
        ((Light) instance).clearSpotSize();
        return this;
    }

    @Override
    public final boolean hasFalloffDistance() {
        return ((Light) instance).hasFalloffDistance();
    }

    @Override
    public final float getFalloffDistance() {
        return ((Light) instance).getFalloffDistance();
    }

    /**
     * Stored as given under bit 128. Clearing resets it to 0.0F.
     */
    public final Light$Builder setFalloffDistance(float value) {
        copyOnWrite();
        ((Light) instance).setFalloffDistance(value);
        return this;
    }

    public final Light$Builder clearFalloffDistance() {
        copyOnWrite();
        ((Light) instance).clearFalloffDistance();
        return this;
    }

    @Override
    public final boolean hasCastShadows() {
        return ((Light) instance).hasCastShadows();
    }

    @Override
    public final boolean getCastShadows() {
        return ((Light) instance).getCastShadows();
    }

    /**
     * Bit 256 records presence, so an explicit false still counts as set.
     */
    public final Light$Builder setCastShadows(boolean value) {
        copyOnWrite();
        ((Light) instance).setCastShadows(value);
        return this;
    }

    public final Light$Builder clearCastShadows() {
        copyOnWrite();
        ((Light) instance).clearCastShadows();
        return this;
    }

    @Override
    public final boolean hasCastLight() {
        return ((Light) instance).hasCastLight();
    }

    @Override
    public final boolean getCastLight() {
        return ((Light) instance).getCastLight();
    }

    /**
     * Bit 512 records presence, so an explicit false still counts as set.
     */
    public final Light$Builder setCastLight(boolean value) {
        copyOnWrite();
        ((Light) instance).setCastLight(value);
        return this;
    }

    public final Light$Builder clearCastLight() {
        copyOnWrite();
        ((Light) instance).clearCastLight();
        return this;
    }

    /**
     * Light.dynamicMethod's builder case calls this with 0. The argument is ignored, and
     * construction goes through the private constructor.
     */
    public Light$Builder(int x0) {
        this();
    }
}
