package com.google.android.apps.magicportrait.service.weather;

import android.content.Context;

import java.util.Map;

/**
 * Factory for weather effects.
 */
public final class WeatherEffectsFactory {
    /**
     * Raw Map type, so its keys and values are not type-checked at compile time.
     */
    public Map weatherEffectsMap;
    public boolean isEditor;
    public Context context;

    public static void getWeatherEffectsMap$annotations() {}
}
