/*
 * Decodes an image stream and rotates the bitmap upright from its EXIF orientation tag, returning
 * null when decoding fails.
 */
package com.google.android.apps.magicportrait.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.InputStream;

public abstract class BitmapUtils {

  public static Bitmap orientBitmapCorrectly(
      InputStream inputStream, ExifInterface exif, BitmapFactory.Options options) {
    final Bitmap image = BitmapFactory.decodeStream(inputStream, null, options);
    if (image == null) {
      Log.w("BitmapUtils", "Failed to decode URI");
      return null;
    }

    // A missing tag reads as normal, and flipped or transposed orientations also reach the default
    // branch, so those images come back unrotated.
    final int orientation =
        exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    float angle;
    switch (orientation) {
      case ExifInterface.ORIENTATION_ROTATE_90:
        angle = 90;
        break;
      case ExifInterface.ORIENTATION_ROTATE_180:
        angle = 180;
        break;
      case ExifInterface.ORIENTATION_ROTATE_270:
        angle = 270;
        break;
      case ExifInterface.ORIENTATION_NORMAL:
      default:
        return image;
    }
    Matrix rotateMatrix = new Matrix();
    rotateMatrix.setRotate(angle);
    Bitmap rotatedImage =
        Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), rotateMatrix, false);
    // Recycles the decoded source only when createBitmap made a new bitmap, for example a
    // 4000x3000 image turned 90 degrees into 3000x4000.
    if (!rotatedImage.equals(image)) {
      image.recycle();
    }
    return rotatedImage;
  }
}
