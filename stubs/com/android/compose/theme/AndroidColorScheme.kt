// Stand-in for SystemUI's compose AndroidColorScheme (not served by any registry): the fixed primary colours
// that Material's ColorScheme lacks, and the composition local that carries them.
package com.android.compose.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** Takes each colour as the packed value of a Compose [Color], as Java callers hold it. */
class AndroidColorScheme(primaryFixed: Long, primaryFixedDim: Long, onPrimaryFixed: Long) {
    val primaryFixed: Color = Color(primaryFixed.toULong())
    val primaryFixedDim: Color = Color(primaryFixedDim.toULong())
    val onPrimaryFixed: Color = Color(onPrimaryFixed.toULong())
}

@JvmField
val LocalAndroidColorScheme: ProvidableCompositionLocal<AndroidColorScheme> =
    staticCompositionLocalOf { error("No AndroidColorScheme provided: wrap the content in PlatformTheme") }
