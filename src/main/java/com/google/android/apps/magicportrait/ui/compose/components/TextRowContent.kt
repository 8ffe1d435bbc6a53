/*
 * Draws one line of text centred in a row whose width follows widthState and whose height is at
 * least 50 dp. The AnimatedVisibilityScope argument is not used.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class TextRowContent(
    private val widthState: State<Dp>,
    private val text: String,
) {
    @Composable
    operator fun invoke(@Suppress("unused") p1: AnimatedVisibilityScope) {
        Row(
            modifier = Modifier
                .heightIn(min = 50.dp)
                .width(widthState.value),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The row centres the text on both axes, so text shorter than the row width sits in
            // the middle with equal space on each side.
            Text(
                text = text,
                style = MaterialTheme.typography.bodyMediumEmphasized,
            )
        }
    }
}
