package com.google.android.apps.magicportrait.ui.viewmodel

import android.net.Uri
import com.google.android.apps.magicportrait.domain.interactor.EditorVideoInteractor
import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor
import com.google.android.apps.magicportrait.shared.model.CinemagraphVideoStatus
import com.google.android.apps.magicportrait.shared.model.PrefabModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.cinemagraph.Cinemagraph
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Every lateinit property must be assigned before use, or reading it throws
 * UninitializedPropertyAccessException.
 */
class CinemagraphEditorViewModel {
    lateinit var editorWallpaperInteractor: EditorWallpaperInteractor
    lateinit var editorVideoInteractor: EditorVideoInteractor
    lateinit var activeCinemagraphPrefabId: StateFlow<String?>
    lateinit var videoUri: Flow<Uri?>
    lateinit var activeCinemagraphEffect: StateFlow<Cinemagraph>

    /** the list of prefabs to display */
    lateinit var cinemagraphPrefabs: StateFlow<List<PrefabModel>>

    /** the current status of a prefab. */
    lateinit var cinemagraphVideoStatusMap: StateFlow<Map<String, CinemagraphVideoStatus?>>

    /**
     * keeps track of whether we're waiting for the prefabs list or
     * already have it.
     */
    lateinit var waitingForPrefabList: StateFlow<Boolean>
    lateinit var animatedTabHasBeenSelected: Flow<Boolean>
    lateinit var shouldShowAbortVideoGenerationDialog: Flow<Boolean>
    lateinit var isVideoReady: Flow<Boolean>

    /**
     * Applies an effect in three steps: the effect with its flag, then the wallpaper type, then
     * the active prefab id.
     */
    fun setCinemagraphEffect(
        effect: Cinemagraph,
        id: String?,
    ) {
        /**
         * The 3D effect always passes true; any other effect passes whether
         * the id matches the active prefab id.
         */
        val efxHasBeenModified =
            (effect == Cinemagraph.THREE_D) || (id == activeCinemagraphPrefabId.value)
        // The flag compares against the prefab id active before this call, because
        // setActiveCinemagraphPrefabId runs only afterwards; keep this order.
        editorVideoInteractor.setCinemagraphEffect(
            effect,
            efxHasBeenModified,
        )
        // THREE_D selects CINEMATIC; every other effect selects VIDEO.
        editorWallpaperInteractor.selectWallpaperEffectType(
            if (effect == Cinemagraph.THREE_D) WallpaperEffectType.CINEMATIC else WallpaperEffectType.VIDEO,
        )

        /**
         * If the id is null, fall back to the default 3D prefab id.
         */
        editorVideoInteractor.setActiveCinemagraphPrefabId(
            id ?: "3d_motion_prefab_id",
            true,
        )
    }
}
