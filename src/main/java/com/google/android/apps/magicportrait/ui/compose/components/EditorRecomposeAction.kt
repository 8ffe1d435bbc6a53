/*
 * Wraps one recomposition of the magic portrait editor as a composable lambda that takes a
 * composer and a changed mask. Calling it re-runs the editor with the eleven values captured at
 * construction, along with the supplied composer.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel

class EditorRecomposeAction(
    private val model: MagicPortraitViewModel,
    private val firstAction: Function0<Unit>,
    private val secondAction: Function0<Unit>,
    private val thirdAction: Function0<Unit>,
    private val onValueSelected: Function1<Any?, Unit>,
    private val firstNumber: Int,
    private val secondNumber: Int,
    private val fourthAction: Function0<Unit>,
    private val flag: Boolean,
    private val fifthAction: Function0<Unit>,
    private val modifier: Modifier,
) : Function2<GapComposer, Int, Unit> {
    /**
     * The incoming changed argument is not used. The editor instead receives a fresh mask that
     * updateChangedFlags builds from 1.
     */
    override fun invoke(composer: GapComposer, changed: Int) {
                // Arguments are forwarded in constructor order, so any change to the editor's
                // parameter list must be mirrored here.
                MagicPortraitEditorKt.MagicPortraitEditor_3xIAjdA(
                    model,
                    firstAction,
                    secondAction,
                    thirdAction,
                    onValueSelected,
                    firstNumber,
                    secondNumber,
                    fourthAction,
                    flag,
                    fifthAction,
                    modifier,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(0x1)
                )
    }
}
