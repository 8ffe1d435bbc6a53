/*
 * Draws the screen body inside a column: a surface-colored background padded clear of the status
 * bar and the bottom system bar, then a top bar, then either the landscape or the portrait grid
 * layout. The view model, a top-bar callback, the orientation flag, the column count and a
 * selection state are read from f$0 to f$4, and all must be set before invoke. The top bar's
 * selection flag depends on whether the selection set is non-empty. Its first action is a
 * remembered Lambda9 bound to the model.
 */
package com.google.android.apps.photoshuffle.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.google.android.apps.photoshuffle.ui.viewmodel.AlbumChooserViewModel
import java.lang.invoke.VarHandle

public final /* synthetic */ class `PhotoShuffleLandingScreenKt$$ExternalSyntheticLambda2` : Function3<Any?, Any?, Any?, Any?> {
    lateinit var `f$0`: AlbumChooserViewModel
    lateinit var `f$1`: Function0<Unit>

    @JvmField
    var `f$2`: Boolean = false

    @JvmField
    var `f$3`: Int = 0

    lateinit var `f$4`: MutableState<*>

    @Suppress("UNCHECKED_CAST")
    override fun invoke(innerPadding: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val model = `f$0`
        val onTopBarAction = `f$1`
        val isLandscape = `f$2`
        val columnCount = `f$3`
        val selectionState = `f$4`
        val composer = composerArg as GapComposer
        val changedFlags = changedArg as Int
        if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
            val surface = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.surface
            val modifier = Modifier.background(surface, RectangleShape)
            val statusBars = WindowInsetsHolder.current(composer).statusBars
            val density = composer.consume(LocalDensity)
            // Insets are measured in pixels and are converted to dp with the current density. For
            // example, a 63px status bar at density 2.625 becomes 24dp of top padding.
            val statusBarTop = with(density) { statusBars.getTop(density).toDp() }
            val systemBars = WindowInsetsHolder.current(composer).systemBars
            val bottomDensity = composer.consume(LocalDensity)
            val paddedModifier = modifier.padding(
                top = statusBarTop,
                bottom = with(bottomDensity) { systemBars.getBottom(bottomDensity).toDp() }
            )
            val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalScope()
            val materialized = materializeModifier(composer, paddedModifier)
            val constructor = ComposeUiNode.Constructor
            // Emit the column's layout node
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            // The state must hold a Set, or the cast fails; an empty set gives hasSelection false.
            val hasSelection = !(selectionState.value as Set<*>).isEmpty()
            val topBarModifier = Modifier.padding(top = 8.dp)
            val changedInstance = composer.changedInstance(model)
            var onFirstAction = composer.rememberedValue()
            // Only a new model instance or an unfilled slot rebuilds the first top-bar action.
            // Otherwise the remembered action is passed again.
            if (changedInstance || onFirstAction === Composer.Empty) {
                val lambda = `PhotoShuffleLandingScreenKt$$ExternalSyntheticLambda9`(0.toByte())
                onFirstAction = lambda
                lambda.`f$0` = model
                VarHandle.storeStoreFence()
                composer.updateRememberedValue(onFirstAction)
            }
            PhotoShuffleTopBar(hasSelection, onFirstAction as Function0<Unit>, onTopBarAction, topBarModifier,
                composer, 3072)
            if (isLandscape) {
                // The two replace groups have distinct keys, so switching orientation replaces the
                // layout's content instead of reusing the other layout's slots.
                composer.startReplaceGroup(-1963057082)
                LandscapeLayout(model, columnCount, composer, 0)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1962980729)
                PortraitLayout(model, columnCount, composer, 0)
                composer.end(false)
            }
            // Closes the node opened by startReusableNode, after the top bar and the chosen layout
            // have been emitted.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
