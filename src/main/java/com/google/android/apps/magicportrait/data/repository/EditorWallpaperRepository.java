package com.google.android.apps.magicportrait.data.repository;

import android.content.Context;
import android.graphics.Color;

import com.google.android.apps.magicportrait.shared.model.BitmapModel;
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus;
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType;
import com.google.android.apps.magicportrait.shared.model.shape.ShapeAndRotationDirection;
import com.google.android.apps.magicportrait.shared.model.shape.ShapeColorModel;
import com.google.android.apps.magicportrait.shared.model.weather.Weather;

import java.util.List;

import kotlin.Pair;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * This class is used to store common wallpaper states between editor & engine. It is initialized to
 * its default values by its factory.
 */
public final class EditorWallpaperRepository {
  public MutableStateFlow<WallpaperEffectType> wallpaperEffectType;
  public MutableStateFlow<Boolean> isEditorVisible;
  public MutableStateFlow<Pair<Integer, Integer>> topBottomSystemBarsInsets;
  public MutableStateFlow<BitmapModel> bitmapModel;
  public MutableStateFlow<Boolean> originalBitmapStored;
  public MutableStateFlow<Weather> weather;
  public MutableStateFlow<Float> weatherIntensity;
  public MutableStateFlow<Boolean> showWeatherEditorTooltip;
  public MutableStateFlow<Boolean> shouldPlayLocalWeatherAnimation;
  public MutableStateFlow<ShapeAndRotationDirection> shapeAndRotationDirection;
  public MutableStateFlow<List<Color>> mainWallpaperColorsBeforeToneChange;
  public MutableStateFlow<List<Integer>> availableChipColors;
  public MutableStateFlow<ShapeColorModel> shapeColorModel;
  public MutableStateFlow<Boolean> showShapeEditorTooltip;
  public MutableStateFlow<EffectAssetsStatus> weatherAndShapeAssetsStatus;
  public MutableStateFlow<Boolean> weatherAndShapeAssetsStored;
  public MutableStateFlow<Boolean> isUserPanningOrZooming;
  public Context context;

  /**
   * Device-protected storage can be read before the user first unlocks. The flag defaults to true
   * when it was never written, so a fresh install shows the tooltip.
   */
  public final boolean readWeatherEditorTooltip() {
    return this.context.createDeviceProtectedStorageContext().getSharedPreferences("weather_pan_zoom_tooltip_shared_pref", Context.MODE_PRIVATE).getBoolean("show_weather_pan_zoom_tooltip", true);
  }
}
