/*
 * Builds ControlPoint messages that hold two optional float coordinates, x and y. Setters and
 * clearers call copyOnWrite before changing the wrapped instance, then return the builder so calls
 * can be chained; getters and has-checks read that instance directly.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.GeneratedMessageLite;

public final class ControlPoint$Builder extends GeneratedMessageLite.Builder<ControlPoint, ControlPoint$Builder> implements ControlPointOrBuilder {
    // The argument is ignored.
    public ControlPoint$Builder(int unused) {
        this();
    }

    public ControlPoint$Builder clearX() {
        copyOnWrite();
        ((ControlPoint) this.instance).clearX();
        return this;
    }

    public ControlPoint$Builder clearY() {
        copyOnWrite();
        ((ControlPoint) this.instance).clearY();
        return this;
    }

    public float getX() {
        return ((ControlPoint) this.instance).getX();
    }

    public float getY() {
        return ((ControlPoint) this.instance).getY();
    }

    public boolean hasX() {
        // Tells an explicit 0 apart from an unset x, since getX returns 0 in both cases.
        return ((ControlPoint) this.instance).hasX();
    }

    public boolean hasY() {
        return ((ControlPoint) this.instance).hasY();
    }

    public ControlPoint$Builder setX(float value) {
        copyOnWrite();
        ((ControlPoint) this.instance).setX(value);
        return this;
    }

    public ControlPoint$Builder setY(float value) {
        copyOnWrite();
        ((ControlPoint) this.instance).setY(value);
        return this;
    }

    private ControlPoint$Builder() {
        // Starts from the shared default instance, which copyOnWrite copies before the first
        // change, so edits go to a private copy rather than the default.
        super(ControlPoint.DEFAULT_INSTANCE);
    }
}
