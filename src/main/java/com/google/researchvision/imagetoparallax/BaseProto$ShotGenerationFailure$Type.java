/*
 * Lists the failure kinds a shot-generation result can report, each bound to a fixed wire number
 * that getNumber returns and forNumber maps back to the constant. Declaration order differs from
 * number order, so ordinal() and the wire number are not interchangeable.
 * ShotGenerationFailure.getType and the SHOT_FAILURE_TYPE verifier both rely on forNumber to read
 * stored numbers.
 */
package com.google.researchvision.imagetoparallax;

import com.google.protobuf.Internal;

/** Enum describing the kind of failure that occurred. */
public enum BaseProto$ShotGenerationFailure$Type implements Internal.EnumLite {
  /** Unknown or unspecified failure. */
  TYPE_UNKNOWN(0),
  /**
   * The numbers cover 0 through 21 with no gap or repeat, but the constants are grouped by prefix
   * rather than by number; for example TYPE_IMAGE_ASPECT_RATIO_IS_TOO_LARGE is the third constant
   * yet carries 12.
   */
  TYPE_IMAGE_INPUT_RESOLUTION_TOO_SMALL(1),
  TYPE_IMAGE_ASPECT_RATIO_IS_TOO_LARGE(12),
  TYPE_IMAGE_TYPE_IS_NOT_SUPPORTED(9),
  TYPE_IMAGE_HAS_ONLY_PEOPLE_WITH_LOW_CONFIDENCE_SCORE(11),
  TYPE_IMAGE_HAS_PEOPLE_WITHOUT_DETECTED_FACES(18),
  TYPE_IMAGE_HAS_TOO_LARGE_FACE(10),
  TYPE_IMAGE_FACE_PAN_ANGLE_IS_TOO_LARGE(21),
  TYPE_IMAGE_FACE_POINTS_ARE_TOO_FAR_APART(14),
  TYPE_IMAGE_HAS_TOO_MANY_PEOPLE(19),
  TYPE_GEOMETRY_DEPTH_MAP_VARIANCE_TOO_SMALL(2),
  TYPE_GEOMETRY_DEPTH_AND_SEGMENTATION_TOO_INCONSISTENT(16),
  TYPE_ANIMATION_UNABLE_TO_DETERMINE_ANCHOR_POINT(3),
  TYPE_ANIMATION_UNABLE_TO_FIND_SUFFICIENTLY_GOOD_TRAJECTORY(4),
  TYPE_ANIMATION_UNABLE_TO_FIND_SUFFICIENTLY_LARGE_FRAME(5),
  TYPE_ANIMATION_MEAN_CLIP_SPACE_FLOW_TOO_SMALL(6),
  TYPE_ANIMATION_MEAN_CLIP_SPACE_FLOW_TOO_LARGE(7),
  TYPE_ANIMATION_PARALLAX_SCORE_FROM_HOMOGRAPHY_ERROR_TOO_SMALL(8),
  TYPE_ANIMATION_UNABLE_TO_FRAME_ALL_FACES(13),
  TYPE_ANIMATION_HAS_TOO_LARGE_FACE(20),
  TYPE_ANIMATION_INPUT_TEXEL_TO_OUTPUT_PIXEL_RATIO_IS_TOO_SMALL(15),
  TYPE_INTERNAL_ERROR_STATUS(17),
  ;

  /**
   * A new constant needs a matching case here; any number without one, such as 22 or -1, yields
   * null, which getType turns into TYPE_UNKNOWN and the verifier reports as out of range.
   */
  public static BaseProto$ShotGenerationFailure$Type forNumber(int value) {
    switch (value) {
      case 0: return TYPE_UNKNOWN;
      case 1: return TYPE_IMAGE_INPUT_RESOLUTION_TOO_SMALL;
      case 2: return TYPE_GEOMETRY_DEPTH_MAP_VARIANCE_TOO_SMALL;
      case 3: return TYPE_ANIMATION_UNABLE_TO_DETERMINE_ANCHOR_POINT;
      case 4: return TYPE_ANIMATION_UNABLE_TO_FIND_SUFFICIENTLY_GOOD_TRAJECTORY;
      case 5: return TYPE_ANIMATION_UNABLE_TO_FIND_SUFFICIENTLY_LARGE_FRAME;
      case 6: return TYPE_ANIMATION_MEAN_CLIP_SPACE_FLOW_TOO_SMALL;
      case 7: return TYPE_ANIMATION_MEAN_CLIP_SPACE_FLOW_TOO_LARGE;
      case 8: return TYPE_ANIMATION_PARALLAX_SCORE_FROM_HOMOGRAPHY_ERROR_TOO_SMALL;
      case 9: return TYPE_IMAGE_TYPE_IS_NOT_SUPPORTED;
      case 10: return TYPE_IMAGE_HAS_TOO_LARGE_FACE;
      case 11: return TYPE_IMAGE_HAS_ONLY_PEOPLE_WITH_LOW_CONFIDENCE_SCORE;
      case 12: return TYPE_IMAGE_ASPECT_RATIO_IS_TOO_LARGE;
      case 13: return TYPE_ANIMATION_UNABLE_TO_FRAME_ALL_FACES;
      case 14: return TYPE_IMAGE_FACE_POINTS_ARE_TOO_FAR_APART;
      case 15: return TYPE_ANIMATION_INPUT_TEXEL_TO_OUTPUT_PIXEL_RATIO_IS_TOO_SMALL;
      case 16: return TYPE_GEOMETRY_DEPTH_AND_SEGMENTATION_TOO_INCONSISTENT;
      case 17: return TYPE_INTERNAL_ERROR_STATUS;
      case 18: return TYPE_IMAGE_HAS_PEOPLE_WITHOUT_DETECTED_FACES;
      case 19: return TYPE_IMAGE_HAS_TOO_MANY_PEOPLE;
      case 20: return TYPE_ANIMATION_HAS_TOO_LARGE_FACE;
      case 21: return TYPE_IMAGE_FACE_PAN_ANGLE_IS_TOO_LARGE;
      default: return null;
    }
  }

  /**
   * The wire number passed to the constructor; it stays tied to the constant even if declarations
   * are reordered, unlike ordinal().
   */
  public final int value;

  @Override // com.google.protobuf.Internal.EnumLite
  public final int getNumber() {
    return this.value;
  }

  private BaseProto$ShotGenerationFailure$Type(int value) {
    this.value = value;
  }
}
