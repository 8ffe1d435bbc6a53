/*
 * Immutable holder for one tab's icon painter, its texts, and its activated and enabled flags.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.ui.graphics.painter.Painter

data class CinemagraphTabData(
    val painter: Painter,
    val description: String,
    val title: String,
    val isActivated: Boolean,
    val isEnabled: Boolean,
)
