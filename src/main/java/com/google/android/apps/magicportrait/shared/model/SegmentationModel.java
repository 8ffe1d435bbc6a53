package com.google.android.apps.magicportrait.shared.model;

/**
 * Base for segmentation states: Loaded holds a bitmap, Unloaded holds nothing.
 */
public abstract class SegmentationModel {
    public SegmentationModel() {
    }
}
