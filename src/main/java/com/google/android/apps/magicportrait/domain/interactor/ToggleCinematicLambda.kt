/*
 * Holds one of three small actions selected by an integer id and runs it with a single captured
 * object: failing the cinematic toggle, describing asset storage, or formatting a wallpaper
 * description.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.app.wallpaper.WallpaperDescription
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import kotlinx.coroutines.flow.update

// 0: marks cinematic generation as failed, 1: describes the asset storage, else: describes a wallpaper
class ToggleCinematicLambda(private val classId: Int, private val captured: Any) : () -> Any? {
    /**
     * The captured object must match the type that the id expects, or the cast throws
     * ClassCastException.
     */
    override operator fun invoke(): Any? = when(classId) {
  // Repository flows are updated in place, and this branch returns Unit.
  0 -> {
    val _this = (captured as EditorWallpaperInteractor)
    _this.repository.cinematicAssetsStatus.value = EffectAssetsStatus.NOT_AVAILABLE
    _this.repository.isCinematicEnabled.update { false }
    _this.repository.showCinematicToggleFailedToast.update { true }
  }
  1 ->
    (captured as EditorWallpaperInteractor).wallpaperAssetsManager.describeStorage()
  else ->
    WallpaperDescriptionUtils.toDetailedString(captured as WallpaperDescription)
}
}
