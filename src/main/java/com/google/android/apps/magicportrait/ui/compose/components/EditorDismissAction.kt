/*
 * Back or dismiss handler: while showEditor is true it only sets closeEditorIfOpen and returns, so
 * the open editor closes first; otherwise it calls onDismiss.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.Unit

internal class EditorDismissAction(
    private val showEditor: State<Boolean>,
    private val closeEditorIfOpen: MutableState<Boolean>,
    private val onDismiss: Function0<Unit>,
) :
    Function0<Unit> {
    override fun invoke(): Unit {
        if (showEditor.value) {
            closeEditorIfOpen.value = true
            return
        }
        onDismiss.invoke()
    }
}
