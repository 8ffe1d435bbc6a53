package com.google.android.wallpaper.effects.cinematic.assets

import com.google.android.filament.Texture
import com.google.android.wallpaper.effects.cinematic.graphics.DynamicCameraAnimation
import com.google.android.wallpaper.effects.cinematic.graphics.FilamentTexturedGeometry
import com.google.android.wallpaper.effects.cinematic.protos.CinematicAssetsStatus

/**
 * Cinematic assets along with their Filament texture references, status, and assets ID.
 */
data class ManagedCinematicAssets(
  val assetsId: Int,
  val texturedGeometries: List<FilamentTexturedGeometry>,
  val cameraAnimations: List<DynamicCameraAnimation>,
  val status: CinematicAssetsStatus,
  val disparity: Texture? = null,
  val segmentationMask: Texture? = null,
)
