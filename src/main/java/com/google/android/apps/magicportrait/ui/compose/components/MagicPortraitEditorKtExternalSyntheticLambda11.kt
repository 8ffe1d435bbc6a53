/*
 * Draws the effect editor panel: a bright rounded box, capped at a width read from state, that
 * animates its size and cross-fades between editors whenever the selected effect type changes. The
 * model, enabled flag, coroutine scope and shape editor flag are copied into an editor content
 * object, and AnimatedContent calls that object once for each target type.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel

import kotlinx.coroutines.CoroutineScope

class MagicPortraitEditorKtExternalSyntheticLambda11 {
    lateinit var maxWidthState: State<Dp>
    lateinit var effectTypeState: MutableState<WallpaperEffectType>
    lateinit var model: MagicPortraitViewModel
    var enabled: Boolean = false
    lateinit var scope: CoroutineScope
    var shapeEditorFlag: Boolean = false

    @Composable
    operator fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // Modifier order matters here. The 8 dp bottom padding lies outside the background. The
        // width cap bounds the drawn background. The 20 dp padding lies inside that capped width.
        Box(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .background(MaterialTheme.colorScheme.surfaceBright, RoundedCornerShape(15))
                .widthIn(0.dp, maxWidthState.value)
                .padding(20.dp)
                .animateContentSize(tween(600, easing = EmphasizedDeceleratedEasing)),
            contentAlignment = Alignment.Center,
        ) {
            // Reading the state here recomposes the box on each type change, which gives
            // AnimatedContent a new target.
            val value = effectTypeState.value
            // The spec is remembered, so it is built only once at this position in the
            // composition.
            val transitionSpec = remember { MagicPortraitEditorKtExternalSyntheticLambda14() }
            // The content object is rebuilt on every recomposition, so it always carries the
            // current field values.
            val editorContent = MagicPortraitEditorKtExternalSyntheticLambda15()
            editorContent.model = model
            editorContent.enabled = enabled
            editorContent.scope = scope
            editorContent.shapeEditorFlag = shapeEditorFlag
            AnimatedContent(
                targetState = value,
                transitionSpec = transitionSpec,
                label = "Editor transition animation",
            ) { type -> editorContent(this, type) }
        }
    }
}
