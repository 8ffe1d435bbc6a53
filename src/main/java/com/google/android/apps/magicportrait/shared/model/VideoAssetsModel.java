/*
 * Describes a video wallpaper asset keyed by an integer id: it keeps the caller's video URI and
 * derives a still-image content URI and a description id from the same id. The
 * WallpaperAssetsModel methods give fixed answers for video: effect type VIDEO, effect name
 * "VIDEO", null clock size preference, null bitmap colors and an empty description bundle.
 */
package com.google.android.apps.magicportrait.shared.model;

import android.app.WallpaperColors;
import android.net.Uri;
import android.os.PersistableBundle;

import com.google.android.apps.magicportrait.MagicPortraitSettings;
import com.google.android.apps.magicportrait.assets.WallpaperAssetsModel;

public final class VideoAssetsModel implements WallpaperAssetsModel {
    public final String videoUri;
    public final String imageUri;
    public final int assetId;

    public final String descriptionId;

    public final WallpaperEffectType wallpaperEffectType;
    public VideoAssetsModel(String videoUri, final int assetId) {
        super();
        this.assetId = assetId;
        this.videoUri = videoUri;
        this.wallpaperEffectType = WallpaperEffectType.VIDEO;
        // Example: assetId 42 gives descriptionId "42".
        this.descriptionId = String.valueOf(this.assetId);

        // The image URI has scheme content, the app provider authority, path "image" and query
        // asset_id set to the id, so assetId 42 gives asset_id=42.
        Uri uri = new Uri.Builder().scheme("content").authority("com.google.android.apps.magicportrait.provider").appendPath("image").appendQueryParameter("asset_id", String.valueOf(this.assetId)).build();
        // getClass on a null reference throws NullPointerException, so these two calls stop
        // construction if the builder or toString returns null.
        uri.getClass();
        String imageUri = uri.toString();
        imageUri.getClass();
        this.imageUri = imageUri;
    }

    @Override  // com.google.android.apps.magicportrait.assets.WallpaperAssetsModel
    public final MagicPortraitSettings.ClockSizeSetting clockSizePreference() {
        return null;
    }

    @Override  // com.google.android.apps.magicportrait.assets.WallpaperAssetsModel
    public final int getAssetId() {
        return this.assetId;
    }

    @Override  // com.google.android.apps.magicportrait.assets.WallpaperAssetsModel
    public final WallpaperColors getBitmapColors() {
        return null;
    }

    @Override  // com.google.android.apps.magicportrait.assets.WallpaperAssetsModel
    public final PersistableBundle getDescriptionBundle() {
        // A new empty bundle on each call, never null, so callers can change it without touching
        // other callers' bundles.
        return new PersistableBundle(0);
    }

    @Override  // com.google.android.apps.magicportrait.assets.WallpaperAssetsModel
    public final String getDescriptionId() {
        return this.descriptionId;
    }

    @Override  // com.google.android.apps.magicportrait.assets.WallpaperAssetsModel
    public final String getEffectName() {
        return "VIDEO";
    }

    @Override  // com.google.android.apps.magicportrait.assets.WallpaperAssetsModel
    public final WallpaperEffectType getWallpaperEffectType() {
        return this.wallpaperEffectType;
    }
}
