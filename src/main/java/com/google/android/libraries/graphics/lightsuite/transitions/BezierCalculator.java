/*
 * Maps an input x in [0, 1] to an output y along a 2D Bezier easing curve. forUntrustedCurveProto
 * rebuilds a curve with fixed (0,0) and (1,1) endpoints. evaluateYAtX bisects on t until the
 * curve's x matches the input, then evaluates that t again for y. Every evaluation reuses one
 * buffer owned by the instance, so calls on one object share that state.
 */
package com.google.android.libraries.graphics.lightsuite.transitions;

import com.google.android.libraries.graphics.lightsuite.protos.BezierCurve;
import com.google.android.libraries.graphics.lightsuite.protos.BezierCurve$Builder;
import com.google.android.libraries.graphics.lightsuite.protos.ControlPoint;

import java.lang.reflect.Array;

public final class BezierCalculator {
    private static final int DIMENSIONS = 2;
    static final int MAX_DEGREE_TO_IMPORT = 5;
    /**
     * Bisection stops once the t interval is this narrow; halving from 1 takes 14 steps (1/2^14 ≈
     * 6.1e-5).
     */
    private static final float T_TOLERANCE = 1.0E-4f;
    private final BezierCurve curve;
    private final float[][] interpolationBuffer;

    private BezierCalculator(BezierCurve curve) {
        this.curve = curve;
        // Equivalent to new float[n][2]: one x,y row per control point, used as scratch space by
        // evaluate.
        this.interpolationBuffer = (float[][]) Array.newInstance(Float.TYPE, new int[]{curve.getControlPointsCount(), 2});
    }

    private static float clamp(float x, float min, float max) {
        return Math.min(max, Math.max(min, x));
    }

    /**
     * The proto's first and last points are discarded and replaced by (0,0) and (1,1). Interior x
     * values are clamped to [0, 1], interior y values are kept as given. With fewer than three
     * points the result is the straight line from (0,0) to (1,1).
     */
    public static BezierCalculator forUntrustedCurveProto(BezierCurve proto) {
        BezierCurve$Builder curveBuilder = BezierCurve.newBuilder();
        curveBuilder.addControlPoints(ControlPoint.newBuilder().setX(0.0f).setY(0.0f));
        // The bound keeps at most points 1..4, so the result has at most six points (degree 5, the
        // MAX_DEGREE_TO_IMPORT value). With ten points in the proto, points 1..4 are kept and 5..9
        // are dropped.
        for (int i = 1; i < Math.min(5, proto.getControlPointsCount() - 1); i++) {
            curveBuilder.addControlPoints(ControlPoint.newBuilder().setX(clamp(proto.getControlPoints(i).getX(), 0.0f, 1.0f)).setY(proto.getControlPoints(i).getY()));
        }
        curveBuilder.addControlPoints(ControlPoint.newBuilder().setX(1.0f).setY(1.0f));
        return new BezierCalculator(curveBuilder.build());
    }

    private float invert(float y) {
        float t = 0.5f;
        float tStart = 0.0f;
        float tEnd = 1.0f;
        // Assumes x grows with t. An input below the curve's range, such as -1, keeps moving tEnd
        // down, so t ends near 3e-5 and then snaps to 0.
        while (tEnd - tStart > T_TOLERANCE) {
            t = (tStart + tEnd) / 2.0f;
            if (evaluate(t)[0] > y) {
                tEnd = t;
            } else {
                tStart = t;
            }
        }
        // Snaps near-endpoint results so that inputs 0 and 1 return exactly t = 0 and t = 1.
        if (t < 2.0E-4f) {
            return 0.0f;
        }
        if (t > 0.9998f) {
            return 1.0f;
        }
        return t;
    }

    private static float lerp(float fractionEnd, float start, float end) {
        return ((1.0f - fractionEnd) * start) + (fractionEnd * end);
    }

    /**
     * The returned array is row 0 of the shared buffer, so the next call overwrites it.
     */
    public float[] evaluate(float t) {
        for (int i = 0; i < this.curve.getControlPointsCount(); i++) {
            this.interpolationBuffer[i][0] = this.curve.getControlPoints(i).getX();
            this.interpolationBuffer[i][1] = this.curve.getControlPoints(i).getY();
        }
        // De Casteljau: repeatedly interpolate neighbouring points until one remains
        for (int segments = this.curve.getControlPointsCount() - 1; segments > 0; segments--) {
            // Each pass replaces point i with the point at fraction t between points i and i+1.
            // After n-1 passes, row 0 holds the point on the curve.
            for (int i = 0; i < segments; i++) {
                for (int d = 0; d < 2; d++) {
                    float[][] buffer = this.interpolationBuffer;
                    buffer[i][d] = lerp(t, buffer[i][d], buffer[i + 1][d]);
                }
            }
        }
        return this.interpolationBuffer[0];
    }

    /**
     * Finds the t whose x matches, then evaluates the curve again at that t and returns its y
     * component.
     */
    public float evaluateYAtX(float x) {
        return evaluate(invert(x))[1];
    }

    public BezierCurve getCurve() {
        return this.curve;
    }
}
