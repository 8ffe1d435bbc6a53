package com.google.android.apps.magicportrait.di;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.android.apps.magicportrait.ui.view.WeatherRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Has no fields of its own; every argument of the renderer comes from the caller.
 */
public final class ApplicationGraph_WeatherRendererFactory_Impl {
    public final WeatherRenderer create(boolean inPreviewOrEditor, Function0<Unit> startUpdateLoop, Function0<Unit> stopUpdateLoop, Function2<Bitmap, Matrix, Unit> drawBitmapWithoutEffects, Function0<Unit> updateLastTimeWeatherShown) {
        return new WeatherRenderer(inPreviewOrEditor, startUpdateLoop, stopUpdateLoop, drawBitmapWithoutEffects, updateLastTimeWeatherShown);
    }
}
