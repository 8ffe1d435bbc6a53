package com.google.android.apps.magicportrait.service;

import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Every field is a StateFlow, so collectors always see the latest value.
 */
public final class ShapeWeatherEngineRepository {
    public StateFlowImpl loadedAssetsModel;
    public StateFlowImpl lockscreenBounds;
    public StateFlowImpl panAndZoomShapeTransform;
    public StateFlowImpl previewCurrent;
    public StateFlowImpl surfaceSize;
    public StateFlowImpl wallpaperFlag;
    public StateFlowImpl xOffset;
}
