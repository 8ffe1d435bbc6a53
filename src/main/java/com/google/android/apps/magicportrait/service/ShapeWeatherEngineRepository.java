/*
 * Holds the mutable per-engine state of a shape weather wallpaper, with one MutableStateFlow per
 * value, so readers can observe changes and always read the latest value. The class has no
 * constructor logic, and its fields stay null until its creator assigns them.
 */
package com.google.android.apps.magicportrait.service;

import android.graphics.RectF;
import android.util.Size;

import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel;
import com.google.android.apps.magicportrait.shared.model.shape.ShapeTransform;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ShapeWeatherEngineRepository {
    public MutableStateFlow<ShapeWeatherAssetsModel> loadedAssetsModel;
    public MutableStateFlow<RectF> lockscreenBounds;
    public MutableStateFlow<ShapeTransform> panAndZoomShapeTransform;
    public MutableStateFlow<Boolean> previewCurrent;
    public MutableStateFlow<Size> surfaceSize;
    public MutableStateFlow<Integer> wallpaperFlag;
    public MutableStateFlow<Float> xOffset;
}
