/*
 * Wraps cinematic effect assets and the colours taken from a bitmap as a wallpaper asset model.
 * The effect type and name are fixed to cinematic, and the description id is derived from the
 * asset id. Each constructor sets every field once, and all fields are final, so a model never
 * changes after it is built.
 */
package com.google.android.apps.magicportrait.shared.model;

import android.app.WallpaperColors;
import android.os.PersistableBundle;

import com.google.android.apps.magicportrait.MagicPortraitSettings;
import com.google.android.apps.magicportrait.assets.WallpaperAssetsModel;
import com.google.android.wallpaper.effects.cinematic.protos.CinematicAssets;

public final class CinematicAssetsModel implements WallpaperAssetsModel {
    public final CinematicAssets assets;
    public final WallpaperColors bitmapColors;
    public final WallpaperEffectType wallpaperEffectType;
    public final String descriptionId;
    public final String effectName;
    public final int assetId;

    public CinematicAssetsModel(CinematicAssets assets, WallpaperColors bitmapColors) {
        // Fails fast on null assets, because the asset id is read from them on the lines below.
        assets.getClass();
        this.assets = assets;
        this.bitmapColors = bitmapColors;
        this.wallpaperEffectType = WallpaperEffectType.CINEMATIC;
        this.assetId = assets.getAssetsId();
        // The description id is the decimal text of the asset id; for example, asset id 42 gives
        // "42".
        this.descriptionId = String.valueOf(assetId);
        this.effectName = "CINEMATIC";
    }

    public CinematicAssetsModel(CinematicAssets assets, WallpaperColors bitmapColors, Integer assetId) {
        // A model read back from a description names its asset id; its assets may be loaded later.
        this.assets = assets;
        this.bitmapColors = bitmapColors;
        this.wallpaperEffectType = WallpaperEffectType.CINEMATIC;
        // An explicit asset id wins, and the id is read from the assets only when that argument is
        // null.
        this.assetId = assetId != null ? assetId : assets.getAssetsId();
        this.descriptionId = String.valueOf(this.assetId);
        this.effectName = "CINEMATIC";
    }

    @Override
    public int getAssetId() {
        return assetId;
    }

    @Override
    public PersistableBundle getDescriptionBundle() {
        // Every call returns a new, empty bundle, so this model adds no description entries.
        return new PersistableBundle(0);
    }

    @Override
    public String getDescriptionId() {
        return descriptionId;
    }

    @Override
    public String getEffectName() {
        return effectName;
    }

    @Override
    public WallpaperEffectType getWallpaperEffectType() {
        return wallpaperEffectType;
    }

    @Override
    public WallpaperColors getBitmapColors() {
        return bitmapColors;
    }

    @Override
    public MagicPortraitSettings.ClockSizeSetting clockSizePreference() {
        // Returns null, so this model gives no clock size preference.
        return null;
    }
}
