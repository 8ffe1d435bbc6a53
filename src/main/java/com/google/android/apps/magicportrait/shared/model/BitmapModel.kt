/*
 * Holds a source bitmap along with its colors, segmentation, crop, foreground placement, asset id,
 * optional thumbnail and crop parameters. Every field except bitmap has a default, so a caller can
 * pass only the bitmap. equals and hashCode are overridden together, so two models that differ
 * only in thumbnail match and share a hash.
 */
package com.google.android.apps.magicportrait.shared.model

import android.app.WallpaperColors
import android.graphics.Bitmap
import com.google.android.apps.magicportrait.shared.model.position.CropModel
import com.google.android.apps.magicportrait.shared.model.position.CropParameters
import com.google.android.apps.magicportrait.shared.model.position.ForegroundPositionModel

data class BitmapModel(
   val bitmap: Bitmap,
   val bitmapColors: WallpaperColors? = null,
   val segmentationModel: SegmentationModel = SegmentationModel.Unloaded,
   val cropModel: CropModel = CropModel.DEFAULT,
   val foregroundPositionModel: ForegroundPositionModel = ForegroundPositionModel.Undefined,
   val assetId: Int = 0,
   val thumbnail: Bitmap? = null,
   val cropParameters: CropParameters? = null
) {
   // The thumbnail takes no part in equality.
   override fun equals(other: Any?): Boolean {
      // Returns early for the same instance without comparing any fields.
      if (this === other) {
          return true
      } else if (other !is BitmapModel) {
          return false
      } else {
          // Fields are compared with == in declaration order, so Bitmap and WallpaperColors use
          // their own equals, and the first mismatch returns false.
          return if (this.bitmap != (other as BitmapModel).bitmap) {
             false
          } else if (this.bitmapColors != (other as BitmapModel).bitmapColors) {
             false
          } else if (this.segmentationModel != (other as BitmapModel).segmentationModel) {
             false
          } else if (this.cropModel != (other as BitmapModel).cropModel) {
             false
          } else if (this.foregroundPositionModel != (other as BitmapModel).foregroundPositionModel) {
             false
          } else if (this.assetId != (other as BitmapModel).assetId) {
             false
          } else if (this.cropParameters != (other as BitmapModel).cropParameters) false else true
      }
   }

   override fun hashCode(): Int {
      // Follows the data-class pattern. It starts from the bitmap hash, then for each later field
      // multiplies by 31 and adds that field's hash.
      var bitmapHash: Int = this.bitmap.hashCode();
      var colorsHash: Int;
      // Null colors contribute 0, as cropParameters does below.
      if (this.bitmapColors == null) {
         colorsHash = 0;
      } else {
         colorsHash = this.bitmapColors.hashCode();
      }

      // The thumbnail slot counts as zero, hence the extra factor of 31 after assetId.
      return ((((((bitmapHash * 31 + colorsHash) * 31 + this.segmentationModel.hashCode()) * 31 + this.cropModel.hashCode()) * 31 + this.foregroundPositionModel.hashCode()) * 31 + Integer.hashCode(this.assetId)) * 961 + (this.cropParameters?.hashCode() ?: 0));
   }
}
