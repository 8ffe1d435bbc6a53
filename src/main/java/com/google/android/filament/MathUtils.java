package com.google.android.filament;

/**
 * MathUtils provides access to native math operations.
 */
@SuppressWarnings("unused")
public final class MathUtils {
    /**
     * Holds static helpers only and is never instantiated.
     */
    private MathUtils() {}

    /**
     * Packs the tangent space defined by {@code t, b, n} into a quaternion and stores the results
     * in {@code results}.
     *
     * @param tx x-component of normalized tangent vector.
     * @param ty y-component of normalized tangent vector.
     * @param tz z-component of normalized tangent vector.
     * @param bx x-component of normalized bitangent vector.
     * @param by y-component of normalized bitangent vector.
     * @param bz z-component of normalized bitangent vector.
     * @param nx x-component of normalized normal vector.
     * @param ny y-component of normalized normal vector.
     * @param nz z-component of normalized normal vector.
     * @param results array receiving the packed quaternion.
     */
    public static void packTangentFrame(float tx, float ty, float tz,
            float bx, float by, float bz, float nx, float ny, float nz,
            float[] results) {
        // Writes the quaternion starting at index 0 of results.
        nPackTangentFrame(tx, ty, tz, bx, by, bz, nx, ny, nz, results, 0);
    }

    /**
     * @see #packTangentFrame(float, float, float, float, float, float, float, float, float,
     * float[])
     *
     * @param offset Index in {@code results} at which to store the first element of the quaternion.
     */
    public static void packTangentFrame(float tx, float ty, float tz,
            float bx, float by, float bz, float nx, float ny, float nz,
            float[] results, int offset) {
        // results needs room for the four quaternion components starting at offset.
        nPackTangentFrame(tx, ty, tz, bx, by, bz, nx, ny, nz, results, offset);
    }

    /**
     * Implemented natively; the Java side checks neither results nor offset.
     */
    private static native void nPackTangentFrame(float tx, float ty, float tz,
            float bx, float by, float bz, float nx, float ny, float nz,
            float[] results, int offset);
}
