package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Two dialog buttons in a row that wraps, 8dp apart both ways. The row is laid out in the mirrored
 * direction, so the first button sits at the end edge (and on the top line when the row wraps);
 * each button's own content keeps the screen's direction.
 */
@Composable
fun DialogButtonsFlowRow(
    firstButton: @Composable () -> Unit,
    secondButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    val layoutDirection = LocalLayoutDirection.current
    val mirrored = when (layoutDirection) {
        LayoutDirection.Ltr -> LayoutDirection.Rtl
        LayoutDirection.Rtl -> LayoutDirection.Ltr
    }
    CompositionLocalProvider(LocalLayoutDirection provides mirrored) {
        FlowRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
                firstButton()
                secondButton()
            }
        }
    }
}
