/*
 * Declares the segmenter contract and nests a mutable pair of a foreground bitmap and its position
 * data, compared and hashed over both fields.
 */
package com.google.android.apps.magicportrait.generateeffect.bgseparation;

import android.graphics.Bitmap;

/**
 * Separates an image's foreground from its background.
 */
public interface ImageSegmenter {

    final class ForegroundImageAndPositionData {

      public Bitmap image;
      public ForegroundPositionData positionData;

      @Override
      public final boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (other instanceof ForegroundImageAndPositionData) {
          ForegroundImageAndPositionData foregroundImageAndPositionData = (ForegroundImageAndPositionData) other;
          // Images compare by equals, but position data only by identity; a null image throws
          // here.
          if (image.equals(foregroundImageAndPositionData.image)) {
            return positionData == foregroundImageAndPositionData.positionData;
          }
        }
        return false;
      }

      @Override
      public final int hashCode() {
        // Both fields must be non-null; for example, an image hash of 2 and a position hash of 5
        // give 5 + 31 × 2 = 67.
        int result = image.hashCode();
        return positionData.hashCode() + (result * 31);
      }

      @Override
      public final String toString() {
        return "ForegroundImageAndPositionData(image=" + image + ", positionData=" + positionData + ")";
      }

    }
}
