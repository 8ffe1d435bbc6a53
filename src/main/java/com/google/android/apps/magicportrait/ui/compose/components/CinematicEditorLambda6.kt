/*
 * Handles single-argument callbacks of the cinematic editor, picked by classId. Two of them set
 * semantics from a captured string. The third turns cinematic mode on or off from a Boolean
 * through the captured view model.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import com.google.android.apps.magicportrait.ui.viewmodel.CinematicEditorViewModel

class CinematicEditorLambda6(val classId: Byte): (Any?) -> Unit {
    var capture: Any? = null

    override fun invoke(p1: Any?) {
        when (classId.toInt()) {
            0 -> {
                (p1 as SemanticsPropertyReceiver).onClick(capture as String, null)
            }
            1 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = capture as String
            }
            else -> {
                val interactor = (capture as CinematicEditorViewModel).interactor
                if (p1 as Boolean) {
                    interactor.enableCinematic()
                } else {
                    val isCinematicEnabled = interactor.repository.isCinematicEnabled
                    // Retries the compare-and-set until no other write slips in between the read
                    // and the update, so the flag ends as false.
                    do {
                        val current = isCinematicEnabled.value
                    } while (!isCinematicEnabled.compareAndSet(current, false))
                }
            }
        }
    }
}
