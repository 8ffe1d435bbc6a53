// Stand-in for an MSDL composition primitive (not served by any registry): a VibrationEffect.Composition
// primitive with its scale and delay.
package com.google.android.msdl.data.model;

public final class HapticCompositionPrimitive {
    public final int primitiveId;
    public final float scale;
    public final int delayMillis;

    public HapticCompositionPrimitive(int primitiveId, float scale, int delayMillis) {
        this.primitiveId = primitiveId;
        this.scale = scale;
        this.delayMillis = delayMillis;
    }
}
