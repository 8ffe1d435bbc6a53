package com.google.android.apps.magicportrait.ui.view;

/**
 * Order matters: the duration and delay tables in Companion switch on these ordinals.
 */
public enum WeatherAnimationController$AnimationType {
    FORCE,
    UNLOCK,
    FADING,
    ONLY_INTENSITY,
    CLEAR,
    NONE
}
