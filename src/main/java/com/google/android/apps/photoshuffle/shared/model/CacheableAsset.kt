package com.google.android.apps.photoshuffle.shared.model

import android.graphics.Bitmap
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.photoshuffle.assets.PhotoShuffleMetadataManager

/**
 * Being sealed, its implementations are limited to this module and package, so a when over it can
 * be exhaustive without an else branch.
 */
sealed interface CacheableAsset {

  /**
   * Declared here so callers can read the id and metadata of either variant without checking which
   * one they hold.
   */
  val photoId: String
  val metadata: PhotoShuffleMetadataManager.AssetMetadata

  /** Data model for holding the plain image, with no effects applied. */
  data class Plain(
    override val photoId: String,
    override val metadata: PhotoShuffleMetadataManager.AssetMetadata,
  ) : CacheableAsset

  /**
   * Data model for holding the ShapeWeather effect. This object contains the cropped foreground
   * image and the effect type, as well as the metadata for the image.
   */
  data class ShapeWeather(
    override val photoId: String,
    val effectType: WallpaperEffectType,
    override val metadata: PhotoShuffleMetadataManager.AssetMetadata,
    val croppedForeground: Bitmap,
  ) : CacheableAsset
}
