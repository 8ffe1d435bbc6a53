/*
 * Composes the editor's top bar inside an animated-visibility block. It uses the selected
 * wallpaper effect type to decide whether the bar's action is enabled and whether showVideo is
 * passed as true. The back, next and select handlers are remembered in the composer's slot table
 * and rebuilt only when their inputs change. The next handler also receives the next-action and
 * editor-visibility states. The bar is faded by alphaState and placed at the top centre inside the
 * safe drawing area.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.AlphaKt
import com.google.android.apps.magicportrait.shared.model.CinemagraphVideoStatus
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.ui.compose.modifiers.ConsumeHorizontalDragGesturesKt

class TopBarContent(
    private val hasPrevious: Boolean,
    private val hasPhoto: Boolean,
    private val effectType: MutableState<WallpaperEffectType>,
    private val photoCount: State<Number>,
    private val shuffleReady: State<Boolean>,
    private val statusMap: MutableState<Map<String, Any?>>,
    private val selectedKey: MutableState<String>,
    private val videoFlag: State<Boolean>,
    private val onBack: Function0<Unit>,
    private val onNext: Function0<Unit>,
    private val onSelect: Function0<Unit>,
    private val alphaState: State<Number>,
    private val editorVisibleState: MutableState<Boolean>,
    private val nextActionState: State<*>,
    private val previousCount: State<Number>,
) : Function3<AnimatedVisibilityScope, GapComposer, Int, Unit> {
    override fun invoke(animScope: AnimatedVisibilityScope, composer: GapComposer, changed: Int) {
                // Whether the top bar action is available for the selected effect type
                val enabled: Boolean
                // Branches on the enum's position. Ordinals 0 and 1 need hasPrevious plus a count
                // other than -1, ordinal 2 needs a photo and shuffleReady, ordinal 3 needs the
                // selected key's status to be Ready, and ordinal 4 throws. For example, ordinal 0
                // with hasPrevious true but previousCount at -1 leaves the action disabled.
                when (effectType.value.ordinal) {
                    0 -> {
                        if (hasPrevious && previousCount.value.toInt() != -1) {
                            enabled = true
                        } else {
                            enabled = false
                        }
                    }
                    1 -> {
                        if (hasPrevious && photoCount.value.toInt() != -1) {
                            enabled = true
                        } else {
                            enabled = false
                        }
                    }
                    2 -> {
                        if (hasPhoto && shuffleReady.value) {
                            enabled = true
                        } else {
                            enabled = false
                        }
                    }
                    3 -> {
                        // A key missing from the map yields null, which fails the Ready check, so
                        // the action is disabled.
                        val key: Any? = statusMap.value.get(selectedKey.value)
                        if (key is CinemagraphVideoStatus.Ready) {
                            enabled = true
                        } else {
                            enabled = false
                        }
                    }
                    4 -> {
                        throw IllegalArgumentException("Photo shuffle not supported")
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                val showVideo: Boolean
                val isTypeVideo: Boolean = effectType.value == WallpaperEffectType.VIDEO
                if (isTypeVideo && videoFlag.value) {
                    showVideo = true
                } else {
                    showVideo = false
                }
                val backHandler: Boolean = composer.changed(onBack)
                // Each rememberedValue call reads the next slot, so the three remember blocks must
                // keep this order across recompositions.
                var backLambda: Any? = composer.rememberedValue()
                if (backHandler || backLambda == Composer.Empty) {
                    backLambda = {
            onBack.invoke()
        }
                    composer.updateRememberedValue(backLambda)
                }
                val nextHandler: Boolean = composer.changed(nextActionState)
                // The non-short-circuit or makes both changed calls run every time. Skipping one
                // would shift the slots that later calls read.
                val nextChanged: Boolean = nextHandler or composer.changed(onNext)
                var nextLambda: Any? = composer.rememberedValue()
                if (nextChanged || nextLambda == Composer.Empty) {
                    // Rebuilt when onNext or nextActionState changes. editorVisibleState is not
                    // compared here.
                    nextLambda = NextActionCallback(onNext, nextActionState, editorVisibleState)
                    composer.updateRememberedValue(nextLambda)
                }
                val selectHandler: Boolean = composer.changed(onSelect)
                var selectLambda: Any? = composer.rememberedValue()
                if (selectHandler || selectLambda == Composer.Empty) {
                    selectLambda = {
            onSelect.invoke()
        }
                    composer.updateRememberedValue(selectLambda)
                }
                // Reading the state here subscribes this block, so a change in alphaState
                // recomposes it.
                val alpha: Float = alphaState.value.toFloat()
                // The modifier chain is built in this order: alpha, then a top padding of 8 with
                // the other sides defaulted, then horizontal drag consumption, then top-centre
                // alignment in the enclosing box, and finally safe drawing padding.
                TopBarKt.TopBar(
                    backLambda as () -> Unit,
                    nextLambda as () -> Unit,
                    selectLambda as () -> Unit,
                    enabled,
                    showVideo,
                    WindowInsetsPadding_androidKt.safeDrawingPadding(
                        BoxScopeInstance.align(
                            ConsumeHorizontalDragGesturesKt.consumeHorizontalDragGestures(
                                PaddingKt.`padding_qDBjuR0$default`(
                                    AlphaKt.alpha(Modifier, alpha),
                                    0.0f,
                                    8.0f,
                                    0.0f,
                                    0.0f,
                                    0xd
                                )
                            ),
                            Alignment.TopCenter
                        )
                    ),
                    composer,
                    0,
                )
    }
}
