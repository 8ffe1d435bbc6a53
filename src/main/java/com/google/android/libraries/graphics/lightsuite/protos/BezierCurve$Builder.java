/*
 * Builds a BezierCurve protobuf message. The reads pass straight to the message held in instance.
 * The one writer adds a control point after copyOnWrite, so the builder never changes a message it
 * still shares, such as the default it starts from.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Collections;
import java.util.List;

public final class BezierCurve$Builder extends GeneratedMessageLite.Builder<BezierCurve, BezierCurve$Builder> implements BezierCurveOrBuilder {
    // The argument is ignored.
    public BezierCurve$Builder(int unused) {
        this();
    }

    @Override
    public List<ControlPoint> getControlPointsList() {
        // Wrapped unmodifiable so callers cannot change the builder's list directly.
        return Collections.unmodifiableList(((BezierCurve) this.instance).getControlPointsList());
    }

    @Override
    public int getControlPointsCount() {
        return ((BezierCurve) this.instance).getControlPointsCount();
    }

    @Override
    public ControlPoint getControlPoints(int index) {
        return ((BezierCurve) this.instance).getControlPoints(index);
    }

    public BezierCurve$Builder addControlPoints(ControlPoint$Builder builderForValue) {
        copyOnWrite();
        ((BezierCurve) this.instance).addControlPoints((ControlPoint) builderForValue.build());
        return this;
    }

    private BezierCurve$Builder() {
        super(BezierCurve.DEFAULT_INSTANCE);
    }
}
