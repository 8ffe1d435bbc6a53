/*
 * Immutable value holding a chip color, that chip's index in its list and a slider value; equals,
 * hashCode and toString all use every field, like a data class.
 */
package com.google.android.apps.magicportrait.shared.model.shape

class ShapeColorModel(val sliderValue: Float, val chipColor: Int, val chipIdxInList: Int) {

  /**
   * Parameter order differs from the constructor, so call it with named arguments.
   */
  fun copy(
    chipColor: Int = this.chipColor,
    chipIdxInList: Int = this.chipIdxInList,
    sliderValue: Float = this.sliderValue,
  ): ShapeColorModel = ShapeColorModel(sliderValue, chipColor, chipIdxInList)

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ShapeColorModel) {
      return false
    }
    if (chipColor != other.chipColor) {
      return false
    }
    if (chipIdxInList != other.chipIdxInList) {
      return false
    }
    // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches how
    // Float hashCode behaves.
    return java.lang.Float.compare(sliderValue, other.sliderValue) == 0
  }

  override fun hashCode(): Int {
    var result = chipColor.hashCode()
    result = result * 31 + chipIdxInList.hashCode()
    result = result * 31 + sliderValue.hashCode()
    return result
  }

  override fun toString(): String =
    "ShapeColorModel(chipColor=$chipColor, chipIdxInList=$chipIdxInList, sliderValue=$sliderValue)"
}
