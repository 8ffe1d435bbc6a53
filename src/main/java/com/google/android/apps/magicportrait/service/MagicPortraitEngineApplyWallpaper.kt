/*
 * Engine extension that passes a wallpaper assets model to the assets manager for storing and
 * returns that call's result.
 */
package com.google.android.apps.magicportrait.service

import com.google.android.apps.magicportrait.assets.WallpaperAssetsModel

internal suspend fun MagicPortraitEngine.storeWallpaperAssets(assetsModel: WallpaperAssetsModel) =
  wallpaperAssetsManager.storeAssetsModel(assetsModel)
