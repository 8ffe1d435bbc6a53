package com.google.android.apps.magicportrait.domain.interactor

import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel

/** Stores the assets and sets the bitmap for the wallpaper preview. */
internal suspend fun EditorWallpaperInteractor.storeBitmapAssets(
  assetModel: ShapeWeatherAssetsModel,
  finalAssetId: Int,
) =
  wallpaperAssetsManager.storeAssetsModel(assetModel, true, MarkOriginalBitmapStored(this, finalAssetId))
