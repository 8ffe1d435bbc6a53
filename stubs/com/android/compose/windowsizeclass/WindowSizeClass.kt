// Stand-in for SystemUI's compose window size class (not served by any registry): the current window's
// size class, computed from the configuration when no one provides it.
package com.android.compose.windowsizeclass

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.window.core.layout.WindowSizeClass

/** Its minimum width and height are the window's own size in dp. */
@JvmField
val LocalWindowSizeClass: ProvidableCompositionLocal<WindowSizeClass> =
    compositionLocalWithComputedDefaultOf {
        val configuration = LocalConfiguration.currentValue
        WindowSizeClass(configuration.screenWidthDp, configuration.screenHeightDp)
    }
