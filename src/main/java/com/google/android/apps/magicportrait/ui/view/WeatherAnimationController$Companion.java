/*
 * Computes fade timings from an animation type and the weather. Each method takes a base time from
 * the ordinal of the type and scales it by a weather factor. It then truncates the result to whole
 * milliseconds, and a zero base stays zero whatever the factor.
 */
package com.google.android.apps.magicportrait.ui.view;

import com.google.android.apps.magicportrait.shared.model.weather.Weather;

public final class WeatherAnimationController$Companion {

    // Holder for the annotations of the AUTO_FADE_DELAY_FROM_AWAY_MILLIS property.
    public static void getAUTO_FADE_DELAY_FROM_AWAY_MILLIS$annotations() {
    }

    /**
     * Delay base is 2000 ms for FORCE and 1000 ms for UNLOCK, and 0 for every other type. For
     * example, UNLOCK with weather ordinal 3 gives 0.5 times 1000, which is 500 ms.
     */
    public static long getDelay(WeatherAnimationController.AnimationType animationType, Weather weather) {
        long baseMillis;
        switch (animationType.ordinal()) {
            case 0:
                baseMillis = 2000;
                break;
            case 1:
                baseMillis = 1000;
                break;
            default:
                baseMillis = 0;
                break;
        }
        float multiplier = 1.0f;
        // Weather ordinals 2 and 4 scale the base by 0.6, ordinals 3 and 5 by 0.5, and any other
        // by 1.
        switch (weather.ordinal()) {
            case 2:
                multiplier = 0.6f;
                break;
            case 3:
                multiplier = 0.5f;
                break;
            case 4:
                multiplier = 0.6f;
                break;
            case 5:
                multiplier = 0.5f;
                break;
            default:
                break;
        }
        return (long) (multiplier * baseMillis);
    }

    /**
     * Duration base is 3000 ms for FORCE and UNLOCK, 130 ms for FADING and 0 for the rest. FADING
     * with weather ordinal 4 gives 0.6 times 130, which truncates to 78 ms.
     */
    public static long getDuration(WeatherAnimationController.AnimationType animationType, Weather weather) {
        long baseMillis;
        switch (animationType.ordinal()) {
            case 0:
            case 1:
                baseMillis = 3000;
                break;
            case 2:
                baseMillis = 130;
                break;
            default:
                baseMillis = 0;
                break;
        }
        float multiplier = 1.0f;
        switch (weather.ordinal()) {
            case 2:
                multiplier = 0.6f;
                break;
            case 3:
                multiplier = 0.5f;
                break;
            case 4:
                multiplier = 0.6f;
                break;
            case 5:
                multiplier = 0.5f;
                break;
            default:
                break;
        }
        return (long) (multiplier * baseMillis);
    }
}
