/*
 * Read access to a curve's repeated control points, as a list, a count or by index.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface BezierCurveOrBuilder extends MessageLiteOrBuilder {
    List<ControlPoint> getControlPointsList();

    ControlPoint getControlPoints(int index);

    int getControlPointsCount();
}
