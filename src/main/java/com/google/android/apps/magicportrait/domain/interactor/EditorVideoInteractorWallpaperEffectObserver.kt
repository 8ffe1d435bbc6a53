/*
 * Collects the wallpaper effect type flow with a kind 1 collector bound to the interactor, so each
 * type change tells the CatSmile helper whether its tab is selected.
 */
package com.google.android.apps.magicportrait.domain.interactor

class EditorVideoInteractorWallpaperEffectObserver(
    private val interactor: EditorVideoInteractor
) {
    suspend fun observe() {
        interactor.editorWallpaperRepository.wallpaperEffectType.collect(
            EditorVideoInteractorCollector(1).apply {
                this.interactor = this@EditorVideoInteractorWallpaperEffectObserver.interactor
            }
        )
    }
}
