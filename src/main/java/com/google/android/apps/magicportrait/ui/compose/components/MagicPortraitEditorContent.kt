/*
 * Holds every argument of the editor screen so that MagicPortraitEditor can be called again later
 * with only a Composer, acting as a restartable composable body.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.google.android.apps.magicportrait.shared.model.weather.Weather
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel

class MagicPortraitEditorContent(
    private val viewModel: MagicPortraitViewModel,
    private val onBack: () -> Unit,
    private val onApply: () -> Unit,
    private val onReset: () -> Unit,
    private val onWeatherChange: (Weather?) -> Unit,
    private val layoutCoordinateBitmapWidth: Int,
    private val layoutCoordinateBitmapHeight: Int,
    private val onClose: () -> Unit,
    private val editorVisible: Boolean,
    private val modifier: Modifier
) : (Composer, Int) -> Unit {
    /**
     * Each call forwards the stored values unchanged together with the given composer; the changed
     * flags passed on come from updateChangedFlags(1), not from the incoming changed value.
     */
    override fun invoke(composer: Composer, changed: Int) =
        MagicPortraitEditor(
            viewModel, onBack, onApply, onReset, onWeatherChange,
            layoutCoordinateBitmapWidth, layoutCoordinateBitmapHeight, onClose, editorVisible, modifier,
            composer, updateChangedFlags(1)
        )
}
