package com.google.android.apps.magicportrait.service.weather;

import android.content.Context;

import com.android.wallpaper.weathereffects.graphics.WeatherEffectBase;
import com.google.android.apps.magicportrait.shared.model.weather.Weather;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory for weather effects.
 */
public final class WeatherEffectsFactory {
    /**
     * The effects built so far, by weather; outside the editor it holds at most one.
     */
    public Map<Weather, WeatherEffectBase> weatherEffectsMap;
    public boolean isEditor;
    public Context context;

    public WeatherEffectsFactory(Context context, boolean isEditor) {
        this.context = context;
        this.isEditor = isEditor;
        this.weatherEffectsMap = new HashMap<>();
    }

    public static void getWeatherEffectsMap$annotations() {}
}
