/*
 * Pairs fixed start and end camera attributes with a currentAttributes object. That object is
 * built field by field from the start values, so it matches startAttributes in content but is a
 * separate instance.
 */
package com.google.android.wallpaper.effects.cinematic.graphics

/**
 * Holds the start and end camera attributes of an animation.
 *
 * @param startAttributes: starting camera attributes
 * @param endAttributes: ending camera attributes
 */
internal class DynamicCameraAnimation(
  val startAttributes: DynamicCameraAttributes,
  val endAttributes: DynamicCameraAttributes,
) {
  /* ktlint-disable parameter-list-wrapping argument-list-wrapping */
  val currentAttributes = DynamicCameraAttributes(
    startAttributes.worldAnchorPoint,
    startAttributes.uvAnchorPoint,
    startAttributes.orbitPitchDegrees,
    startAttributes.orbitYawDegrees,
    startAttributes.dollyDistanceInWorldSpace,
    startAttributes.verticalFovDegrees,
    startAttributes.frustumNear,
    startAttributes.frustumFar,
    startAttributes.frustumAspectRatio,
    startAttributes.cameraRollDegrees,
  )

  /**
   * Equality compares only the start and end attributes, so two animations with the same endpoints
   * are equal even when their currentAttributes differ.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as DynamicCameraAnimation

    if (startAttributes != other.startAttributes) return false
    if (endAttributes != other.endAttributes) return false

    return true
  }

  /**
   * Combines the same two fields as equals with the multiplier 31, so equal animations get equal
   * hash codes.
   */
  override fun hashCode(): Int {
    var result = startAttributes.hashCode()
    result = 31 * result + endAttributes.hashCode()
    return result
  }

  override fun toString(): String {
    return "DynamicCameraAnimation(startAttributes=$startAttributes, endAttributes=$endAttributes)"
  }
}
