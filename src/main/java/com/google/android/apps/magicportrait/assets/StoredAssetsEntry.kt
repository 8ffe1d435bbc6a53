package com.google.android.apps.magicportrait.assets

import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.position.CropParameters

/** A stored assets entry with its effect type, description id and crop parameters. */
data class StoredAssetsEntry(
  val assetsId: Int,
  val effectType: WallpaperEffectType,
  val descriptionId: String?,
  val cropParameters: CropParameters?,
)
