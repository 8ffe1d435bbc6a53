/*
 * Holds every argument of one MagicPortraitEditor call so the composer can rerun it as a restart
 * lambda. Because the fields are fixed at construction, a rerun replays the same callbacks, index,
 * display mode and modifier; new values require building a new instance.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel
import kotlin.Unit

/**
 * Runs [MagicPortraitEditor] again with the same arguments when its scope recomposes.
 */
internal class MagicPortraitEditorRecomposer(
    private val model: MagicPortraitViewModel,
    private val onPlay: () -> Unit,
    private val onRefine: () -> Unit,
    private val onGenerate: () -> Unit,
    private val onResult: (Any?) -> Unit,
    private val selectedIndex: Int,
    private val displayMode: Byte,
    private val onCancel: () -> Unit,
    private val enabled: Boolean,
    private val onClose: () -> Unit,
    private val modifier: Modifier,
) :
    Function2<GapComposer, Int, Unit> {
    /**
     * The changed argument is not forwarded; the editor receives updateChangedFlags(1) instead.
     */
    override fun invoke(composer: GapComposer, changed: Int): Unit {
        MagicPortraitEditor(
            model, onPlay, onRefine, onGenerate, onResult, selectedIndex, displayMode,
            onCancel, enabled, onClose, modifier, composer, updateChangedFlags(1)
        )
    }
}
