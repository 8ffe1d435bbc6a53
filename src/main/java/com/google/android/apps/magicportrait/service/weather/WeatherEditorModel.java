/*
 * Pairs a weather type with an effect intensity for the editor. It defines value equality over
 * both fields and provides named intensity levels.
 */
package com.google.android.apps.magicportrait.service.weather;

import com.google.android.apps.magicportrait.shared.model.weather.Weather;

/**
 * Data class to define the weather in the Editor.
 */
public final class WeatherEditorModel {
    public final Weather weather;
    public final float intensity;

    /**
     * Use for no effect and as the initial value for [Weather].
     */
    public static final WeatherEditorModel NONE = new WeatherEditorModel(Weather.NONE, 0f);

    /**
     * The intensity levels defined here lie between 0.1 and 1.0. Within the rain and snow groups,
     * each named level has its own value.
     */
    public static final float HEAVY_RAIN_INTENSITY = 1.0f;
    public static final float SHOWERS_RAIN_INTENSITY = 0.5f;
    public static final float SCATTERED_SHOWERS_INTENSITY = 0.3f;
    public static final float DRIZZLE_INTENSITY = 0.1f;

    public static final float HEAVY_SNOW_INTENSITY = 1.0f;
    public static final float BLOWING_SNOW_INTENSITY = 0.5f;
    public static final float SCATTERED_SNOW_SHOWERS_INTENSITY = 0.3f;
    public static final float SNOW_SHOWERS_SNOW_INTENSITY = 0.1f;

    /**
     * These values do not rise with cloud cover. For example, MOSTLY_CLOUDY is 1.0 while CLOUDY is
     * 0.7.
     */
    public static final float HAZE_FOG_DUST_SMOKE = 0.6f;
    public static final float SUNNY = 1.0f;
    public static final float MOSTLY_SUNNY = 0.5f;
    public static final float CLOUDY = 0.7f;
    public static final float PARTLY_CLOUDY = 0.45f;
    public static final float MOSTLY_CLOUDY = 1.0f;

    public static final float FLURRIES_INTENISTY = 0.8f;
    public WeatherEditorModel(Weather weather, float intensity) {
        // getClass() serves as a null check, so a null weather throws NullPointerException.
        weather.getClass();
        this.weather = weather;
        this.intensity = intensity;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof WeatherEditorModel))
            return false;

        WeatherEditorModel model = (WeatherEditorModel) other;
        // The weather values are compared by reference.
        if (weather != model.weather)
            return false;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0. This matches
        // Float.hashCode in hashCode, so equal models hash equally.
        return Float.compare(intensity, model.intensity) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * weather.hashCode() + Float.hashCode(intensity);
    }

    @Override
    public String toString() {
        return "WeatherEditorModel(weather=" + weather + ", intensity=" + intensity + ")";
    }
}
