/*
 * Draws one of three composables that take no captures, chosen by classId: 0 gives the model
 * downloading indicator, 1 the cinematic download title, and any other value the
 * image-not-suitable message, each passed fresh changed flags rather than p2.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags

class CinematicEditorLambda15(val classId: Byte): (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as GapComposer
        when (classId.toInt()) {
            0 -> {
                ModelDownloadingIndicator(updateChangedFlags(1), composer)
            }
            1 -> {
                CinematicDownloadTitle(updateChangedFlags(1), composer)
            }
            else -> {
                ImageNotSuitableMessage(updateChangedFlags(1), composer)
            }
        }
    }
}
