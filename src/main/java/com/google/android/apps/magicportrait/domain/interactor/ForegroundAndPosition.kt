/*
 * Groups a foreground bitmap with its position model and a flag for whether the asset is cached.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.graphics.Bitmap
import com.google.android.apps.magicportrait.shared.model.position.ForegroundPositionModel

internal data class ForegroundAndPosition(
  val hardwareForeground: Bitmap,
  val fgPositionModel: ForegroundPositionModel,
  val isAssetCached: Boolean,
)
