/*
 * Builds a fresh EditorWallpaperRepository on each get call, with the context from an instance
 * provider, and gives each of its state flows a starting value. Three flags come from
 * device-protected SharedPreferences and default to true when their key was never written. The
 * remaining flows get fixed values: the shapes effect with a pill shape, local weather at 0.5
 * intensity, the editor visible, null insets and bitmap, and three false flags.
 */
package com.google.android.apps.magicportrait.data.repository;

import android.content.Context;

import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus;
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType;
import com.google.android.apps.magicportrait.shared.model.shape.Shape;
import com.google.android.apps.magicportrait.shared.model.shape.ShapeAndRotationDirection;
import com.google.android.apps.magicportrait.shared.model.shape.ShapeColorModel;
import com.google.android.apps.magicportrait.shared.model.weather.Weather;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import android.graphics.Color;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.StateFlowKt;

public final class EditorWallpaperRepository_Factory implements Provider {
  public InstanceFactory contextProvider;

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    EditorWallpaperRepository repository = new EditorWallpaperRepository();
    // Must be set before the weather tooltip is read below, because readWeatherEditorTooltip reads
    // this.context and would fail on null.
    repository.context = context;
    repository.wallpaperEffectType = StateFlowKt.MutableStateFlow(WallpaperEffectType.SHAPES);
    repository.isEditorVisible = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    // Null until insets are known, so collectors of this flow and the bitmap flow must handle
    // null.
    repository.topBottomSystemBarsInsets = StateFlowKt.MutableStateFlow(null);
    repository.bitmapModel = StateFlowKt.MutableStateFlow(null);
    // One Boolean.FALSE shared by the stored, assets-stored and panning flags.
    Boolean notSet = Boolean.FALSE;
    repository.originalBitmapStored = StateFlowKt.MutableStateFlow(notSet);
    repository.weather = StateFlowKt.MutableStateFlow(Weather.LOCAL);
    repository.weatherIntensity = StateFlowKt.MutableStateFlow(0.5f);
    repository.showWeatherEditorTooltip = StateFlowKt.MutableStateFlow(repository.readWeatherEditorTooltip());
    // Read inline with the same pattern as the tooltip method: device-protected preferences, key
    // missing gives true.
    repository.shouldPlayLocalWeatherAnimation = StateFlowKt.MutableStateFlow(context.createDeviceProtectedStorageContext().getSharedPreferences("local_weather_animation_shared_pref", Context.MODE_PRIVATE).getBoolean("local_weather_animation_shown", true));
    repository.shapeAndRotationDirection = StateFlowKt.MutableStateFlow(new ShapeAndRotationDirection(Shape.PILL));
    // Starts as a one-element list holding a null Color, not as an empty list, so size checks see
    // one entry.
    repository.mainWallpaperColorsBeforeToneChange = StateFlowKt.MutableStateFlow(CollectionsKt.listOf((Color) null));
    // The same color int -65281 is used here and in the starting shape color model, so the one
    // starting chip matches the starting shape color.
    repository.availableChipColors = StateFlowKt.MutableStateFlow(CollectionsKt.listOf(-65281));
    repository.shapeColorModel = StateFlowKt.MutableStateFlow(new ShapeColorModel(45.0f, -65281, 0));
    repository.showShapeEditorTooltip = StateFlowKt.MutableStateFlow(context.createDeviceProtectedStorageContext().getSharedPreferences("shapes_pan_zoom_tooltip_shared_pref", Context.MODE_PRIVATE).getBoolean("show_shapes_pan_zoom_tooltip", true));
    // Starts at NOT_AVAILABLE, with the matching stored flag false.
    repository.weatherAndShapeAssetsStatus = StateFlowKt.MutableStateFlow(EffectAssetsStatus.NOT_AVAILABLE);
    repository.weatherAndShapeAssetsStored = StateFlowKt.MutableStateFlow(notSet);
    repository.isUserPanningOrZooming = StateFlowKt.MutableStateFlow(notSet);
    return repository;
  }
}
