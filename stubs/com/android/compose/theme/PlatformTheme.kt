// Stand-in for SystemUI's compose PlatformTheme (not served by any registry): a MaterialTheme with the
// device's dynamic colours (or the baseline ones) and the matching AndroidColorScheme.
package com.android.compose.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import com.google.ux.material.libmonet.hct.Hct
import com.google.ux.material.libmonet.palettes.TonalPalette

@Composable
fun PlatformTheme(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    isDynamicColorAvailable: Boolean = true,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val colorScheme =
        when {
            isDynamicColorAvailable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                if (isDarkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
            isDarkTheme -> darkColorScheme()
            else -> lightColorScheme()
        }
    // The fixed colours are tones of the primary colour's hue and chroma, the same in light and dark.
    val primary = colorScheme.primary
    val androidColorScheme =
        remember(primary) {
            val seed = Hct.fromInt(primary.toArgb())
            val palette = TonalPalette.fromHueAndChroma(seed.hue, seed.chroma)
            AndroidColorScheme(
                Color(palette.tone(90.0)).value.toLong(),
                Color(palette.tone(80.0)).value.toLong(),
                Color(palette.tone(10.0)).value.toLong(),
            )
        }
    MaterialTheme(colorScheme = colorScheme) {
        CompositionLocalProvider(LocalAndroidColorScheme provides androidColorScheme, content = content)
    }
}
