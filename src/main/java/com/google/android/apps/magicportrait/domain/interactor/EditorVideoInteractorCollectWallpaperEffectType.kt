package com.google.android.apps.magicportrait.domain.interactor

import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

/**
 * Reports to Catsmile when the users switch between video effect and other modes.
 */
suspend fun EditorVideoInteractor.collectWallpaperEffectType()  {

    // Every emission reports true for VIDEO or CINEMATIC and false for all other types.
    editorWallpaperRepository
        .wallpaperEffectType
        .collect { wallpaperEffectType ->

            catSmileServiceHelper.onCatSmileTabSelected(
                wallpaperEffectType == WallpaperEffectType.VIDEO || wallpaperEffectType == WallpaperEffectType.CINEMATIC
            )

    }
}
