package com.google.android.apps.magicportrait

import androidx.compose.runtime.Composable
import com.android.compose.theme.PlatformTheme

/**
 * The editor's theme: the platform's colours, always light whatever the system setting, as
 * MagicPortraitContent sets it. The colours of the wallpaper being edited are laid over it by
 * MagicPortraitApp.
 */
@Composable
fun MagicPortraitTheme(content: @Composable () -> Unit) {
  PlatformTheme(isDarkTheme = false, content = content)
}
