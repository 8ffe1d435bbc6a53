/*
 * Collects the original-bitmap-stored flow with a kind 0 collector bound to the interactor, so
 * each true flag forwards the stored image to the CatSmile helper.
 */
package com.google.android.apps.magicportrait.domain.interactor

class EditorVideoInteractorOriginalBitmapObserver(
    private val interactor: EditorVideoInteractor
) {
    suspend fun observe() {
        interactor.editorWallpaperRepository.originalBitmapStored.collect(
            EditorVideoInteractorCollector(0).apply {
                this.interactor = this@EditorVideoInteractorOriginalBitmapObserver.interactor
            }
        )
    }
}
