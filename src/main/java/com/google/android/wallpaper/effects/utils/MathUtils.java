/*
 * Computes the dot product of two float vectors, each of length 2 or 3.
 */
package com.google.android.wallpaper.effects.utils;

public abstract class MathUtils {
    public static float dot(float[] vectorA, float[] vectorB) {
        // getClass throws NullPointerException on a null array before any length check runs.
        vectorA.getClass();
        vectorB.getClass();
        // Checks run in order: A's length, then B's, then whether they match.
        if (2 <= vectorA.length && vectorA.length < 4) {
            if (2 <= vectorB.length && vectorB.length < 4) {
                if (vectorA.length == vectorB.length) {
                    int length = vectorA.length;
                    float f = 0.0f;
                    // For example, (1,2,3)·(4,5,6) = 4+10+18 = 32.
                    for (int i = 0; i < length; i++) {
                        f += vectorA[i] * vectorB[i];
                    }
                    return f;
                }
                throw new IllegalArgumentException("VectorA should have same length as VectorB.");
            }
            throw new IllegalArgumentException("VectorB should have a length of 2 or 3.");
        }
        throw new IllegalArgumentException("VectorA should have a length of 2 or 3.");
    }
}
