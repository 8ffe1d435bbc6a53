package com.google.android.apps.magicportrait.data.repository;

import android.content.Context;

import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * This class is used to store common wallpaper states between editor & engine. It is initialized to
 * its default values by its factory.
 */
public final class EditorWallpaperRepository {
  public StateFlowImpl wallpaperEffectType;
  public StateFlowImpl isEditorVisible;
  public StateFlowImpl topBottomSystemBarsInsets;
  public StateFlowImpl bitmapModel;
  public StateFlowImpl originalBitmapStored;
  public StateFlowImpl weather;
  public StateFlowImpl weatherIntensity;
  public StateFlowImpl showWeatherEditorTooltip;
  public StateFlowImpl shouldPlayLocalWeatherAnimation;
  public StateFlowImpl shapeAndRotationDirection;
  public StateFlowImpl mainWallpaperColorsBeforeToneChange;
  public StateFlowImpl availableChipColors;
  public StateFlowImpl shapeColorModel;
  public StateFlowImpl showShapeEditorTooltip;
  public StateFlowImpl weatherAndShapeAssetsStatus;
  public StateFlowImpl weatherAndShapeAssetsStored;
  public StateFlowImpl isUserPanningOrZooming;
  public Context context;

  /**
   * Device-protected storage can be read before the user first unlocks. The flag defaults to true
   * when it was never written, so a fresh install shows the tooltip. Mode 0 is MODE_PRIVATE.
   */
  public final boolean readWeatherEditorTooltip() {
    return this.context.createDeviceProtectedStorageContext().getSharedPreferences("weather_pan_zoom_tooltip_shared_pref", 0).getBoolean("show_weather_pan_zoom_tooltip", true);
  }
}
