package com.google.android.apps.magicportrait.assets;

import android.app.WallpaperColors;
import android.os.PersistableBundle;

import com.google.android.apps.magicportrait.MagicPortraitSettings$ClockSizeSetting;
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType;

/**
 * A read-only view of one wallpaper's assets. Every member is a getter taking no arguments.
 */
public interface WallpaperAssetsModel {
    MagicPortraitSettings$ClockSizeSetting clockSizePreference();

    int getAssetId();

    WallpaperColors getBitmapColors();

    PersistableBundle getDescriptionBundle();

    String getDescriptionId();

    String getEffectName();

    WallpaperEffectType getWallpaperEffectType();
}
