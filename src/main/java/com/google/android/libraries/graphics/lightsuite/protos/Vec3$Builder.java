/*
 * Builds a Vec3 message of three optional float coordinates by changing a Vec3 instance held by
 * the protobuf lite base class. Every setter and clear first calls copyOnWrite, then forwards to
 * Vec3's package-private mutator, which also sets or clears the field's presence bit. Getters and
 * has-checks read that instance directly, so they show all changes made so far.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.GeneratedMessageLite;

public final class Vec3$Builder extends GeneratedMessageLite.Builder<Vec3, Vec3$Builder> implements Vec3OrBuilder {
    /**
     * The int argument is ignored; Vec3.dynamicMethod uses this constructor to answer NEW_BUILDER
     * requests.
     */
    public Vec3$Builder(int i) {
        this();
    }

    /**
     * Resets x to 0.0f and clears its presence bit, so hasX() returns false afterwards.
     */
    public Vec3$Builder clearX() {
        copyOnWrite();
        ((Vec3) this.instance).clearX();
        return this;
    }

    public Vec3$Builder clearY() {
        copyOnWrite();
        ((Vec3) this.instance).clearY();
        return this;
    }

    public Vec3$Builder clearZ() {
        copyOnWrite();
        ((Vec3) this.instance).clearZ();
        return this;
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.Vec3OrBuilder
    public float getX() {
        return ((Vec3) this.instance).getX();
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.Vec3OrBuilder
    public float getY() {
        return ((Vec3) this.instance).getY();
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.Vec3OrBuilder
    public float getZ() {
        return ((Vec3) this.instance).getZ();
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.Vec3OrBuilder
    public boolean hasX() {
        return ((Vec3) this.instance).hasX();
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.Vec3OrBuilder
    public boolean hasY() {
        return ((Vec3) this.instance).hasY();
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.Vec3OrBuilder
    public boolean hasZ() {
        return ((Vec3) this.instance).hasZ();
    }

    /**
     * Setting x to 0.0f still marks it present, unlike clearX().
     */
    public Vec3$Builder setX(float value) {
        copyOnWrite();
        ((Vec3) this.instance).setX(value);
        return this;
    }

    public Vec3$Builder setY(float value) {
        copyOnWrite();
        ((Vec3) this.instance).setY(value);
        return this;
    }

    public Vec3$Builder setZ(float value) {
        copyOnWrite();
        ((Vec3) this.instance).setZ(value);
        return this;
    }

    /**
     * Starts from the shared default instance; the copyOnWrite call before each change gives the
     * builder its own copy, so the default stays untouched.
     */
    private Vec3$Builder() {
        super(Vec3.DEFAULT_INSTANCE);
    }
}
