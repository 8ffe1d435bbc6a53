package com.google.android.libraries.graphics.lightsuite.transitions;

import com.google.android.libraries.graphics.lightsuite.protos.AnimatableProperty;
import com.google.android.libraries.graphics.lightsuite.protos.Light;
import com.google.android.libraries.graphics.lightsuite.protos.Light$Builder;
import com.google.android.libraries.graphics.lightsuite.protos.LightStage;
import com.google.android.libraries.graphics.lightsuite.protos.LightStage$Builder;
import com.google.android.libraries.graphics.lightsuite.protos.SinglePropertyTransitionSpec;
import com.google.android.libraries.graphics.lightsuite.protos.SpotSize$Builder;
import com.google.android.libraries.graphics.lightsuite.protos.TimingSpec;
import com.google.android.libraries.graphics.lightsuite.protos.TransitionSpec;
import com.google.android.libraries.graphics.lightsuite.protos.Vec3;

/** Utility class for evaluating light transition specifications. */
public final class Transitions {
  private static final float EPSILON = 1.0e-6f;
  /**
   * Fallback reference axes for selectGreatCircleRotationAxis when the two directions are
   * parallel, so the cross product used there is not near zero.
   */
  private static final Vec3 X_AXIS = Vec3.newBuilder().setX(1).setY(0).setZ(0).build();
  private static final Vec3 Y_AXIS = Vec3.newBuilder().setX(0).setY(1).setZ(0).build();

  private Transitions() {}

  /**
   * The angle between {@code a} and {@code b}, in radians. Reported angle will always be between 0
   * and π, inclusive.
   */
  public static float angleBetween(Vec3 a, Vec3 b) {
    return (float)
        Math.acos(clamp((float) (dot(a, b) / (magnitude(a) * magnitude(b))), -1, 1));
  }

  private static float clamp(float val, float min, float max) {
    return Math.min(max, Math.max(min, val));
  }

  /** Computes the cross product {@code a} x {@code b}. */
  public static Vec3 cross(Vec3 a, Vec3 b) {
    return Vec3.newBuilder()
        .setX((a.getY() * b.getZ()) - (a.getZ() * b.getY()))
        .setY((a.getZ() * b.getX()) - (a.getX() * b.getZ()))
        .setZ((a.getX() * b.getY()) - (a.getY() * b.getX()))
        .build();
  }

  /** Computes the dot product {@code a}·{@code b}. */
  public static float dot(Vec3 a, Vec3 b) {
    return (a.getX() * b.getX()) + (a.getY() * b.getY()) + (a.getZ() * b.getZ());
  }

  /**
   * Evaluates a light transition specification at a given time.
   *
   * <p>Time is the absolute time. If the specified time is outside the timing specification's
   * duration, the eased interpolation is clamped to its start or end.
   */
  @Deprecated
  public static LightStage evaluate(TransitionSpec transitionSpec, float time) {
    LightStage startLightStage = transitionSpec.getStartLights();
    LightStage endLightStage = transitionSpec.getEndLights();
    LightStage$Builder result = LightStage.newBuilder();
    TimingSpec timing = transitionSpec.getTiming();
    // Lights are paired by index, so lights past the end of the shorter stage are dropped from the
    // result.
    for (int i = 0;
        i < Math.min(startLightStage.getLightsCount(), endLightStage.getLightsCount());
        i++) {
      Light startLight = startLightStage.getLights(i);
      Light endLight = endLightStage.getLights(i);
      // Starting from the end light means fields that are not animated keep their end values.
      Light$Builder intermediateLight = (Light$Builder) endLight.toBuilder();
      // for each animated property, evaluate the animation and apply it to the result light.
      for (AnimatableProperty property : AnimatableProperty.class.getEnumConstants()) {
        evaluateAndMergePropertyAnimation(
            intermediateLight,
            startLight,
            SinglePropertyTransitionSpec.newBuilder()
                .setProperty(property)
                .setTiming(timing)
                .setTargetSource(endLight)
                .build(),
            time);
      }
      result.addLights(intermediateLight);
    }
    return (LightStage) result.build();
  }

  /**
   * Evaluates a property animation and applies the result to the corresponding property in {@code
   * result}.
   *
   * <p>{@code startLight} represents the state of the light before the animation is taken; {@code
   * result} represents the intermediate result, and {@code spec.targetSource} represents the state
   * of the light at the end of the animation, but {@code result} and {@code spec.targetSource} need
   * not actually represent a single light.
   */
  public static void evaluateAndMergePropertyAnimation(
      Light$Builder result, Light startLight, SinglePropertyTransitionSpec spec, float time) {
    float interpolationTime = evaluateTiming(spec.getTiming(), time);
    interpolateAndMergeProperty(
        result, spec.getProperty(), startLight, spec.getTargetSource(), interpolationTime);
  }

  /**
   * Returns the eased value of the timing interpolation at a given time.
   *
   * <p>Time is the absolute time. The time relative to the timing specification's duration is
   * clamped to the range [0,1] before easing.
   */
  public static float evaluateTiming(TimingSpec timing, float time) {
    // Time is made relative to the duration before easing. Example: duration 3 and time 1.5 give x
    // = 0.5, while time 4 clamps to x = 1.
    float x = clamp(time / timing.getDuration(), 0, 1);
    return BezierCalculator.forUntrustedCurveProto(timing.getEasing()).evaluateYAtX(x);
  }

  /**
   * Interpolates {@code startLight} and {@code targetLight} at time {@code fraction} for property
   * {@code property} and merges the result into {@code result}.
   */
  public static void interpolateAndMergeProperty(
      Light$Builder result,
      AnimatableProperty property,
      Light startLight,
      Light targetLight,
      float fraction) {
    switch (property) {
      case COLOR:
        result.setColor(lerpVec3(fraction, startLight.getColor(), targetLight.getColor()));
        return;
      case INTENSITY:
        result.setIntensity(lerp(fraction, startLight.getIntensity(), targetLight.getIntensity()));
        return;
      case POSITION_X:
        // The position is rebuilt from result's current value, so the other two components are
        // kept and each axis can have its own timing.
        result.setPosition(
            result
                .getPosition()
                .toBuilder()
                .setX(
                    lerp(
                        fraction,
                        startLight.getPosition().getX(),
                        targetLight.getPosition().getX())));
        return;
      case POSITION_Y:
        result.setPosition(
            result
                .getPosition()
                .toBuilder()
                .setY(
                    lerp(
                        fraction,
                        startLight.getPosition().getY(),
                        targetLight.getPosition().getY())));
        return;
      case POSITION_Z:
        result.setPosition(
            result
                .getPosition()
                .toBuilder()
                .setZ(
                    lerp(
                        fraction,
                        startLight.getPosition().getZ(),
                        targetLight.getPosition().getZ())));
        return;
      case DIRECTION:
        result.setDirection(
            lerpDirection(fraction, startLight.getDirection(), targetLight.getDirection()));
        return;
      case SPOT_SIZE_MIN:
        float minSpotSizeStart = startLight.getSpotSize().getMinConeAngle();
        float minSpotSizeEnd = targetLight.getSpotSize().getMinConeAngle();
        // The spot size is rebuilt from result's current value so that the max cone angle, set by
        // its own case, is kept.
        result.setSpotSize(
            ((SpotSize$Builder) result
                .getSpotSize()
                .toBuilder())
                .setMinConeAngle(lerp(fraction, minSpotSizeStart, minSpotSizeEnd)));
        return;
      case SPOT_SIZE_MAX:
        float maxSpotSizeStart = startLight.getSpotSize().getMaxConeAngle();
        float maxSpotSizeEnd = targetLight.getSpotSize().getMaxConeAngle();
        // The spot size is rebuilt from result's current value so that the min cone angle, set by
        // its own case, is kept.
        result.setSpotSize(
            ((SpotSize$Builder) result
                .getSpotSize()
                .toBuilder())
                .setMaxConeAngle(lerp(fraction, maxSpotSizeStart, maxSpotSizeEnd)));
        return;
      case FALLOFF_DISTANCE:
        result.setFalloffDistance(
            lerp(fraction, startLight.getFalloffDistance(), targetLight.getFalloffDistance()));
        return;
    }
    // This is reached only when no case matched, because each case returns.
    throw new IllegalArgumentException("Unrecognized animatable property " + property);
  }

  private static boolean isScalarMultiple(Vec3 a, Vec3 b) {
    // The dot of two unit vectors is the cosine of the angle between them, so |dot| near 1 means
    // same or opposite direction; this reading holds only for unit-length inputs.
    return Math.abs(dot(a, b)) > (1.0f - EPSILON);
  }

  private static float lerp(float t, float start, float end) {
    // For T==0 and T==1 there is no rounding error.
    return ((1 - t) * start + t * end);
  }

  /**
   * Linearly interpolates the direction {@code start} and {@code end} at time {@code fraction}.
   *
   * <p>Results do not generally represent a vector that runs halfway between {@code start} and
   * {@code end}; rather, this routine follows the great circle on the surface of the sphere
   * passing through {@code start} and {@code end}.
   */
  public static Vec3 lerpDirection(float fraction, Vec3 start, Vec3 end) {
    Vec3 rotationAxis = selectGreatCircleRotationAxis(start, end);
    float fullAngle = angleBetween(start, end);
    // Example: start (1,0,0), end (0,1,0) gives axis (0,0,1) and full angle π/2; fraction 0.5
    // rotates by π/4, giving about (0.707, 0.707, 0). Fraction 0 returns start unrotated.
    float segmentAngle = fullAngle * fraction;
    return rotateAxisAngle(start, rotationAxis, segmentAngle);
  }

  private static Vec3 lerpVec3(float fraction, Vec3 start, Vec3 end) {
    return Vec3.newBuilder()
        .setX(lerp(fraction, start.getX(), end.getX()))
        .setY(lerp(fraction, start.getY(), end.getY()))
        .setZ(lerp(fraction, start.getZ(), end.getZ()))
        .build();
  }

  private static double magnitude(Vec3 vec) {
    float magnitudeSquared = dot(vec, vec);
    return Math.sqrt(magnitudeSquared);
  }

  private static Vec3 normalize(Vec3 vec) {
    float magnitude = (float) magnitude(vec);
    return Vec3.newBuilder()
        .setX(vec.getX() / magnitude)
        .setY(vec.getY() / magnitude)
        .setZ(vec.getZ() / magnitude)
        .build();
  }

  /**
   * Produces a new vector by rotating {@code vec} {@code rotationAngle} radians counterclockwise
   * around {@code rotationAxis}.
   *
   * @param vec a vector to be rotated
   * @param rotationAxis a normalized vector for the axis of rotation
   * @param rotationAngle an angle in radians, measured counter-clockwise around {@code
   *     rotationAxis}, from {@code vec} to the result vector
   */
  private static Vec3 rotateAxisAngle(Vec3 vec, Vec3 rotationAxis, float rotationAngle) {
    // Rodrigues' rotation formula.
    float cos = (float) Math.cos(rotationAngle);
    float sin = (float) Math.sin(rotationAngle);
    float oneMinusCos = 1.0f - cos;
    // Rodrigues' formula expects a unit rotationAxis, which selectGreatCircleRotationAxis supplies
    // by normalizing.
    float dot = dot(rotationAxis, vec);
    Vec3 cross = cross(rotationAxis, vec);
    return Vec3.newBuilder()
        .setX(cos * vec.getX() + sin * cross.getX() + oneMinusCos * dot * rotationAxis.getX())
        .setY(cos * vec.getY() + sin * cross.getY() + oneMinusCos * dot * rotationAxis.getY())
        .setZ(cos * vec.getZ() + sin * cross.getZ() + oneMinusCos * dot * rotationAxis.getZ())
        .build();
  }

  /**
   * Returns a normalized vector for the axis around which {@code a} and {@code b} rotate along the
   * great circle passing through them.
   *
   * <p>If {@code a} and {@code b} are parallel, the axis is taken perpendicular to {@code a} and
   * the X axis instead, or to {@code a} and the Y axis if {@code a} is parallel to the X axis.
   */
  private static Vec3 selectGreatCircleRotationAxis(Vec3 a, Vec3 b) {
    Vec3 axis;
    // A parallel or antiparallel pair has a near-zero cross product with no usable direction, so
    // the axis is crossed with a reference axis instead; the reference is swapped to Y when a
    // itself lies along X.
    if (isScalarMultiple(a, b)) {
      if (isScalarMultiple(a, X_AXIS)) {
        axis = Y_AXIS;
      } else {
        axis = X_AXIS;
      }
    } else {
      // Crossing a with b gives an axis perpendicular to both, and rotating a counterclockwise
      // around a x b turns it toward b.
      axis = b;
    }
    return normalize(cross(a, axis));
  }
}
