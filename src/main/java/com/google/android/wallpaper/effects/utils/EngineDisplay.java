package com.google.android.wallpaper.effects.utils;

/** Which displays a wallpaper engine draws on, from its wallpaper flags. */
public enum EngineDisplay {
    HOMESCREEN,
    LOCKSCREEN,
    HOMESCREEN_AND_LOCKSCREEN
}
