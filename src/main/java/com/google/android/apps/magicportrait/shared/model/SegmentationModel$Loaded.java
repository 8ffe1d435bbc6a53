package com.google.android.apps.magicportrait.shared.model;

import android.graphics.Bitmap;

public final class SegmentationModel$Loaded extends SegmentationModel {
    /**
     * Mutable and may be null; without an equals override, instances compare by identity.
     */
    public Bitmap bitmap;
}
