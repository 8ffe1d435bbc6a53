/*
 * Composable content for an animated visibility block. It shows a centered row at least 50 dp
 * tall, whose width follows a Dp state, holding white text in the emphasized body style.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class MagicPortraitEditorKtExternalSyntheticLambda10 {
    /**
     * This value is read during composition, so a change to it recomposes the row at the new
     * width.
     */
    lateinit var widthState: State<Dp>
    /**
     * Both fields must be assigned before the first composition.
     */
    lateinit var text: String

    @OptIn(ExperimentalMaterial3ExpressiveApi::class)
    @Composable
    operator fun invoke(visibilityScope: AnimatedVisibilityScope) {
        Row(
            modifier = Modifier.heightIn(min = 50.dp).width(widthState.value),
            horizontalArrangement = Arrangement.Center,
        ) {
            Text(text, color = Color.White, style = MaterialTheme.typography.bodyMediumEmphasized)
        }
    }
}
