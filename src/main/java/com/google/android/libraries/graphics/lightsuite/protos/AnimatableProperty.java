package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal;
import com.google.protobuf.Internal;

/** Properties of light objects that can be animated. */
public enum AnimatableProperty implements Internal.EnumLite {
  /**
   * Numbering starts at 1, so no constant has the number 0.
   */
  COLOR(1),
  INTENSITY(2),
  POSITION_X(3),
  POSITION_Y(4),
  POSITION_Z(5),
  DIRECTION(6),
  /** min spot size. */
  SPOT_SIZE_MIN(7),
  /** max spot size. */
  SPOT_SIZE_MAX(8),
  FALLOFF_DISTANCE(9),
  ;

  /**
   * <code>COLOR = 1;</code>
   */
  public static final int COLOR_VALUE = 1;
  /**
   * <code>INTENSITY = 2;</code>
   */
  public static final int INTENSITY_VALUE = 2;
  /**
   * <code>POSITION_X = 3;</code>
   */
  public static final int POSITION_X_VALUE = 3;
  /**
   * <code>POSITION_Y = 4;</code>
   */
  public static final int POSITION_Y_VALUE = 4;
  /**
   * <code>POSITION_Z = 5;</code>
   */
  public static final int POSITION_Z_VALUE = 5;
  /**
   * <code>DIRECTION = 6;</code>
   */
  public static final int DIRECTION_VALUE = 6;
  /**
   * <pre>
   * min spot size.
   * </pre>
   *
   * <code>SPOT_SIZE_MIN = 7;</code>
   */
  public static final int SPOT_SIZE_MIN_VALUE = 7;
  /**
   * <pre>
   * max spot size.
   * </pre>
   *
   * <code>SPOT_SIZE_MAX = 8;</code>
   */
  public static final int SPOT_SIZE_MAX_VALUE = 8;
  /**
   * <code>FALLOFF_DISTANCE = 9;</code>
   */
  public static final int FALLOFF_DISTANCE_VALUE = 9;


  @java.lang.Override
  public final int getNumber() {
    return value;
  }

  /**
   * @param value The number of the enum to look for.
   * @return The enum associated with the given number.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static AnimatableProperty valueOf(int value) {
    // Same result as forNumber, including null for unknown numbers.
    return forNumber(value);
  }

  /**
   * These cases must match the constructor arguments and the _VALUE constants; a constant added
   * without a case reads back as null.
   */
  public static AnimatableProperty forNumber(int value) {
    switch (value) {
      case 1: return COLOR;
      case 2: return INTENSITY;
      case 3: return POSITION_X;
      case 4: return POSITION_Y;
      case 5: return POSITION_Z;
      case 6: return DIRECTION;
      case 7: return SPOT_SIZE_MIN;
      case 8: return SPOT_SIZE_MAX;
      case 9: return FALLOFF_DISTANCE;
      // Numbers with no constant, including 0 and negatives, map to null rather than throwing, so
      // callers must check the result.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap internalValueMap =
        new AnimatableProperty$1();

  public static Internal.EnumVerifier
      internalGetVerifier() {
    // The protobuf runtime asks this verifier whether a number is known when it reads values.
    return AnimatableProperty$AnimatablePropertyVerifier.INSTANCE;
  }

  private final int value;

  private AnimatableProperty(int value) {
    this.value = value;
  }
}
