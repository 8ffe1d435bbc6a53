package com.google.researchvision.imagetoparallax;

import com.google.protobuf.Internal;

/** Enum describing the format of the image's pixels. */
public enum BaseProto$Image$Format implements Internal.EnumLite {
  /** Unknown or unsupported format. */
  FORMAT_MONO_UNKNOWN(0),
  /** 8-bit unsigned pixels with one channel (brightness). */
  FORMAT_MONO_UINT8(1),
  /** 8-bit unsigned RGB pixels, in that byte order. */
  FORMAT_RGB_UINT8(2),
  /** 8-bit unsigned RGBA pixels, in that byte order. */
  FORMAT_RGBA_UINT8(3),
  /** Float with one channel (brightness). */
  FORMAT_MONO_FLOAT(4),
  /** Float with two channels. */
  FORMAT_C2_FLOAT(5),
  /** Float RGB pixels, in that order. */
  FORMAT_RGB_FLOAT(6),
  ;

  /**
   * Returns null for any number outside 0 to 6; getFormat then falls back to FORMAT_MONO_UNKNOWN,
   * and the verifier reports the number as out of range.
   */
  public static BaseProto$Image$Format forNumber(int value) {
    switch (value) {
      case 0: return FORMAT_MONO_UNKNOWN;
      case 1: return FORMAT_MONO_UINT8;
      case 2: return FORMAT_RGB_UINT8;
      case 3: return FORMAT_RGBA_UINT8;
      case 4: return FORMAT_MONO_FLOAT;
      case 5: return FORMAT_C2_FLOAT;
      case 6: return FORMAT_RGB_FLOAT;
      default: return null;
    }
  }

  /**
   * This is the wire number, and forNumber must list every constant's value.
   */
  public final int value;

  @Override // com.google.protobuf.Internal.EnumLite
  public final int getNumber() {
    return this.value;
  }

  private BaseProto$Image$Format(int value) {
    this.value = value;
  }
}
