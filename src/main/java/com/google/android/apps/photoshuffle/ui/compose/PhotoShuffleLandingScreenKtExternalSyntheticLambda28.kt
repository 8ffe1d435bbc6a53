/*
 * Draws the status item at the top of the album grid: a full-width, horizontally centred column
 * whose content depends on requestStatus and on whether albums is empty. invoke first asks the
 * composer whether it may skip. Otherwise it creates or reuses a layout node, writes measure
 * policy, composition locals, key hash and modifier into it, then emits children inside replace
 * groups picked by the status ordinal. Variant 0 shows at most a progress indicator or an error
 * block, while the other variant also puts Header and an 8 dp gap above them.
 */
package com.google.android.apps.photoshuffle.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

import com.google.android.apps.photoshuffle.data.repository.models.RequestStatus
import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAlbum

class PhotoShuffleLandingScreenKtExternalSyntheticLambda28(val variant: Byte) :
    (LazyGridItemScopeImpl, GapComposer, Int) -> Unit {

    override fun invoke(p0: LazyGridItemScopeImpl, gapComposer: GapComposer, intValue: Int) {
        val top = Arrangement.Top
        val horizontal = Alignment.Companion.CenterHorizontally
        when (variant.toInt()) {
            0 -> {
                // Skips the whole body when the changed flags and the composer allow it;
                // skipToGroupEnd then keeps the slot table aligned.
                if (gapComposer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // The inner call adds 20 dp at start and end with top and bottom left at
                    // default, then the outer call adds 16 dp horizontally, so content sits 36 dp
                    // in from each side.
                    val modifier = PaddingKt.`padding_VpY3zN4$default`(
                        PaddingKt.`padding_qDBjuR0$default`(SizeKt.FillWholeMaxWidth, 20.0f, 0.0f, 20.0f, 0.0f, 10),
                        16.0f, 0.0f, 2
                    )
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, horizontal, gapComposer, 48)
                    // Key hash, locals and materialized modifier are computed before the node
                    // group opens, then written into the node by the Updater calls.
                    val hashCode = gapComposer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope = gapComposer.currentCompositionLocalScope()
                    val materializeModifier = ComposedModifierKt.materializeModifier(gapComposer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    // When inserting, a new node is built from ComposeUiNode.Constructor; on
                    // recomposition the existing node is reused and the setters only push changed
                    // values.
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(gapComposer, currentCompositionLocalScope, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(gapComposer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(gapComposer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(gapComposer, materializeModifier, ComposeUiNode.SetModifier)
                    // Ordinal 1 shows a progress indicator, ordinal 5 an error block when no albums were loaded
                    when (requestStatus.value.ordinal) {
                        1 -> {
                            // Each branch opens its own replace group with a distinct key and
                            // closes it before end(true), so a status change replaces the column's
                            // children instead of reusing mismatched slots.
                            gapComposer.startReplaceGroup(-522648517)
                            ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(null, 0L, 0.0f, 0, 0.0f, gapComposer, 0, 63)
                            gapComposer.end(false)
                        }
                        // Both sides of the empty check open one inner group, so the two end calls
                        // close the inner group and then the outer one; the empty else group keeps
                        // that count balanced.
                        5 -> {
                            gapComposer.startReplaceGroup(675871510)
                            if (albums.value.isEmpty()) {
                                gapComposer.startReplaceGroup(-522798526)
                                ErrorBlock(0, gapComposer)
                            } else {
                                gapComposer.startReplaceGroup(-536374914)
                            }
                            gapComposer.end(false)
                            gapComposer.end(false)
                        }
                        else -> {
                            gapComposer.startReplaceGroup(-522512644)
                            gapComposer.end(false)
                        }
                    }
                    // Closes the reusable node group opened by startReusableNode.
                    gapComposer.end(true)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
            else -> {
                // Same node setup as variant 0; only the children differ.
                if (gapComposer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    val modifier2 = PaddingKt.`padding_VpY3zN4$default`(
                        PaddingKt.`padding_qDBjuR0$default`(SizeKt.FillWholeMaxWidth, 20.0f, 0.0f, 20.0f, 0.0f, 10),
                        16.0f, 0.0f, 2
                    )
                    val columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(top, horizontal, gapComposer, 48)
                    val hashCode2 = gapComposer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope2 = gapComposer.currentCompositionLocalScope()
                    val materializeModifier2 = ComposedModifierKt.materializeModifier(gapComposer, modifier2)
                    val constructor2 = ComposeUiNode.Constructor
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor2)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, columnMeasurePolicy2, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(gapComposer, currentCompositionLocalScope2, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(gapComposer, hashCode2, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(gapComposer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(gapComposer, materializeModifier2, ComposeUiNode.SetModifier)
                    // Matching on ordinal ties behaviour to the declaration order of
                    // RequestStatus; reordering its constants changes which branch runs.
                    val ordinal = requestStatus.value.ordinal
                    val companion = Modifier.Companion
                    when (ordinal) {
                        1 -> {
                            // Stacks Header, an 8 dp gap and the progress indicator.
                            gapComposer.startReplaceGroup(-108259774)
                            Header(0, gapComposer)
                            SpacerKt.Spacer(gapComposer, SizeKt.height_3ABfNKs(companion, 8.0f))
                            ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(null, 0L, 0.0f, 0, 0.0f, gapComposer, 0, 63)
                            gapComposer.end(false)
                        }
                        5 -> {
                            gapComposer.startReplaceGroup(-1250427780)
                            // An empty album list shows only ErrorBlock without Header; a
                            // non-empty list shows Header and the gap as in the default case.
                            if (albums.value.isEmpty()) {
                                gapComposer.startReplaceGroup(-108539053)
                                ErrorBlock(0, gapComposer)
                                gapComposer.end(false)
                            } else {
                                gapComposer.startReplaceGroup(-108455570)
                                Header(0, gapComposer)
                                SpacerKt.Spacer(gapComposer, SizeKt.height_3ABfNKs(companion, 8.0f))
                                gapComposer.end(false)
                            }
                            gapComposer.end(false)
                        }
                        else -> {
                            // Any other ordinal, including 0, shows Header and the 8 dp gap with
                            // nothing below.
                            gapComposer.startReplaceGroup(-108041286)
                            Header(0, gapComposer)
                            SpacerKt.Spacer(gapComposer, SizeKt.height_3ABfNKs(companion, 8.0f))
                            gapComposer.end(false)
                        }
                    }
                    gapComposer.end(true)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
        }
    }

    /**
     * requestStatus picks the branch, while albums matters only for ordinal 5, where its emptiness
     * decides what is shown.
     */
    lateinit var requestStatus: MutableState<RequestStatus>

    lateinit var albums: MutableState<List<PhotoShuffleAlbum>>
}
