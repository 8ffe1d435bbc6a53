/*
 * Groups a camera's transform matrices as float arrays, plus a double-precision world-to-clip
 * copy. The static scratch arrays are shared by every instance, so any user may overwrite their
 * contents.
 */
package com.google.android.wallpaper.effects.cinematic.graphics;

public final class CameraMatrices {
    public float[] eyeToClipMatrix;
    public float[] unshiftedClipToClipMatrix;
    public float[] eyeToUnshiftedClipMatrix;
    public float[] worldToEyeMatrix;
    public float[] worldToClipMatrix;
    public double[] worldToClipMatrixInDouble;

    public static void getEyeToClipMatrix$annotations() {}

    public static final float[] sUtilVector4 = new float[4];
    public static final float[] sUtilVector2 = new float[2];
    public static final float[] sUtilMatrix = new float[16];
}
