/*
 * Renders either the whole cinematic editor or its connectivity dialog, chosen by classId, from
 * two captures that must be set first. For 0 they are the view model and the modifier; for any
 * other value they are the two dialog callbacks, in that order. p2 is never read.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.google.android.apps.magicportrait.ui.viewmodel.CinematicEditorViewModel

class CinematicEditorLambda5(val classId: Byte): (Any?, Any?) -> Unit {
    var firstCapture: Any? = null
    var secondCapture: Any? = null

    override fun invoke(p1: Any?, p2: Any?) {
        when (classId.toInt()) {
            0 -> {
                CinematicEditor(
                    firstCapture as CinematicEditorViewModel,
                    secondCapture as Modifier, p1 as GapComposer,
                    updateChangedFlags(1)
                )
            }
            else -> {
                ConnectivityDialog(
                    firstCapture as () -> Unit,
                    secondCapture as () -> Unit, p1 as GapComposer,
                    updateChangedFlags(49)
                )
            }
        }
    }
}
