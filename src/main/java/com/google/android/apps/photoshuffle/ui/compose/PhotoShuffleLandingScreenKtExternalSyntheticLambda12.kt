/*
 * Builds a fixed-column lazy grid from captured values. The column count comes from f$0, three
 * MutableStates come from f$1 to f$3, and the view model comes from f$4. All of the lateinit
 * fields must be assigned before invoke, or reading them throws. The grid fills the available
 * size, spaces cells 16dp apart in both directions and pads 16dp at start and end. Its content
 * lambda is remembered and is rebuilt only when one of the three states or the model instance
 * changes.
 */
package com.google.android.apps.photoshuffle.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FillWholeMaxSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.google.android.apps.photoshuffle.ui.viewmodel.AlbumChooserViewModel
import java.lang.invoke.VarHandle

public final /* synthetic */ class `PhotoShuffleLandingScreenKt$$ExternalSyntheticLambda12`(
    @JvmField val `$r8$classId`: Byte
) : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    var `f$0`: Int = 0
    lateinit var `f$1`: MutableState<*>
    lateinit var `f$2`: MutableState<*>
    lateinit var `f$3`: MutableState<*>
    lateinit var `f$4`: AlbumChooserViewModel

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val empty = Composer.Empty
        // Both variants build the same grid; the class id selects the grid content lambda variant.
        when (`$r8$classId`.toInt()) {
            0 -> {
                val columnCount = `f$0`
                val firstState = `f$1`
                val secondState = `f$2`
                val thirdState = `f$3`
                val model = `f$4`
                val composer = composerArg as GapComposer
                val changedFlags = changedArg as Int
                if (composer.shouldExecute(1 and changedFlags, (changedFlags and 0x11) != 16)) {
                    // GridCells.Fixed rejects a count of zero or less. Example: a count of 3 on a
                    // 400dp-wide grid leaves 400 − 32 padding − 2×16 gaps = 336dp, so each cell is
                    // 112dp wide.
                    val fixed = GridCells.Fixed(columnCount)
                    val horizontalSpacing = Arrangement.spacedBy(16.dp)
                    val verticalSpacing = Arrangement.spacedBy(16.dp)
                    val contentPadding = PaddingValues(horizontal = 16.dp)
                    val fillElement = FillWholeMaxSize
                    // The non-short-circuit or runs all four checks on every pass. Each changed
                    // call compares against and records its own slot, so skipping one would
                    // misalign the reads that follow.
                    val changed = composer.changed(firstState) or composer.changed(secondState) or
                        composer.changed(thirdState) or composer.changedInstance(model)
                    var content = composer.rememberedValue()
                    if (changed || content === empty) {
                        val lambda = `PhotoShuffleLandingScreenKt$$ExternalSyntheticLambda21`(0.toByte())
                        content = lambda
                        // The capture order differs from this class's fields: the model goes into
                        // f$2 of Lambda21 and the third state into f$3.
                        lambda.`f$0` = firstState
                        lambda.`f$1` = secondState
                        lambda.`f$2` = model
                        lambda.`f$3` = thirdState
                        // The fence orders the field writes before the lambda is stored in the
                        // composer.
                        VarHandle.storeStoreFence()
                        composer.updateRememberedValue(content)
                    }
                    LazyVerticalGrid(fixed, fillElement, null, contentPadding, verticalSpacing, horizontalSpacing,
                        null, false, null, null, content as Function1<LazyGridScope, Unit>, composer, 1772592)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // The steps match branch 0 and only the Lambda21 id below differs, so any change
                // to the grid must be made in both branches.
                val columnCount = `f$0`
                val firstState = `f$1`
                val secondState = `f$2`
                val thirdState = `f$3`
                val model = `f$4`
                val composer = composerArg as GapComposer
                val changedFlags = changedArg as Int
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val fixed = GridCells.Fixed(columnCount)
                    val horizontalSpacing = Arrangement.spacedBy(16.dp)
                    val verticalSpacing = Arrangement.spacedBy(16.dp)
                    val contentPadding = PaddingValues(horizontal = 16.dp)
                    val fillElement = FillWholeMaxSize
                    val changed = composer.changed(firstState) or composer.changed(secondState) or
                        composer.changed(thirdState) or composer.changedInstance(model)
                    var content = composer.rememberedValue()
                    if (changed || content === empty) {
                        // Id 1 picks the other Lambda21 content, and the captures follow the same
                        // crossed order as in branch 0.
                        val lambda = `PhotoShuffleLandingScreenKt$$ExternalSyntheticLambda21`(1.toByte())
                        content = lambda
                        lambda.`f$0` = firstState
                        lambda.`f$1` = secondState
                        lambda.`f$2` = model
                        lambda.`f$3` = thirdState
                        VarHandle.storeStoreFence()
                        composer.updateRememberedValue(content)
                    }
                    LazyVerticalGrid(fixed, fillElement, null, contentPadding, verticalSpacing, horizontalSpacing,
                        null, false, null, null, content as Function1<LazyGridScope, Unit>, composer, 1772592)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
