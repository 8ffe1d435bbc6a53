/*
 * Renders the weather description as a single centred text line. The row is 50 dp tall and as wide
 * as the bottom sheet, and the text uses the bodyMediumEmphasized style.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
private fun AnimatedVisibilityScope.WeatherDescriptionContent(
    bottomSheetWidth: State<Dp>,
    localWeatherDescription: String,
    useDarkText: Boolean
) {
    // The width is read from State inside the composable, so the row recomposes and follows the
    // bottom sheet as its width changes. Any text wider than the row is left to Text's default
    // wrapping.
    Row(
        modifier = Modifier
            .height(50.dp)
            .width(bottomSheetWidth.value),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // useDarkText selects black text; otherwise the ARGB literal gives opaque white.
        Text(
            text = localWeatherDescription,
            color = if (useDarkText) Color.Black else Color(0xFFFFFFFF),
            style = MaterialTheme.typography.bodyMediumEmphasized
        )
    }
}
