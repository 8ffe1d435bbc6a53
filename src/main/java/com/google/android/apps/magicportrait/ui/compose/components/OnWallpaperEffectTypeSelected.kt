/*
 * Stores the chosen wallpaper effect in the repository. For the cinematic effect, it also turns
 * cinematic on when the model is already downloaded but cinematic is not yet enabled.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import com.google.android.apps.magicportrait.generateeffect.cinematic.CinematicModelStatus
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel

private fun onWallpaperEffectTypeSelected(viewModel: MagicPortraitViewModel, type: WallpaperEffectType) {
    val editorWallpaperInteractor = viewModel.editorWallpaperInteractor
    val repository = editorWallpaperInteractor.repository
    repository.wallpaperEffectType.value = type
    // The enabled check stops enableCinematic from being called again; any model status other than
    // DOWNLOADED leaves cinematic off.
    if (type == WallpaperEffectType.CINEMATIC && !editorWallpaperInteractor.editorCinematicInteractor.isCinematicEnabled.value && editorWallpaperInteractor.editorCinematicInteractor.cinematicModelStatus.value == CinematicModelStatus.DOWNLOADED) {
        editorWallpaperInteractor.editorCinematicInteractor.enableCinematic()
    }
}
