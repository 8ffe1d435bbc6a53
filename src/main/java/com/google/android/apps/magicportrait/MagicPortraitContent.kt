/*
 * Composes the portrait screen by first measuring the current window to get its height size class.
 * It then collects the theme seed color and style from the view model and decides whether the seed
 * is light from its L* tone. That light flag drives a side effect that sets the status bar
 * appearance. The flag, the size class and both collected states go to the themed content inside a
 * platform theme fixed to non-dark mode.
 */
package com.google.android.apps.magicportrait

import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.window.layout.WindowMetricsCalculator
import com.android.compose.theme.PlatformTheme
import com.android.internal.graphics.cam.CamUtils
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel

class MagicPortraitContent(
    private val activity: MagicPortraitActivity,
    private val model: MagicPortraitViewModel,
) {
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    operator fun invoke() {
        // Read so that configuration changes recompose this content.
        LocalConfiguration.current
        val density = LocalDensity.current
        val windowMetricsCalculator = WindowMetricsCalculator.Companion.getOrCreate()
        val kind =
            with(density) {
                // Window bounds come in pixels, and density converts them to dp because the size
                // class calculation expects dp.
                windowMetricsCalculator.computeCurrentWindowMetrics(activity).bounds.toComposeRect().size.toDpSize()
            }
        val rememberWindowHeightSizeClass = WindowSizeClass.calculateFromSize(kind).heightSizeClass
        val state =
            model.themeSeedColor.collectAsStateWithLifecycle(
                initialValue = activity.interactor.fallbackThemeSeed,
                lifecycleOwner = activity,
            )
        val state2 =
            model.themeStyle.collectAsStateWithLifecycle(initialValue = 1, lifecycleOwner = activity)
        val isThemeLight =
            remember(state.value) {
                mutableStateOf(
                    value = CamUtils.lstarFromInt(state.value) > 70.0f
                )
            }
        val view = LocalView.current
        if (!view.isInEditMode) {
            val remembered =
                remember(activity, view, isThemeLight) {
                    MagicPortraitSideEffect(
                        activity = activity,
                        view = view,
                        isThemeLight = isThemeLight,
                    )
                }
            // SideEffect runs the action after every successful composition, so the status bar
            // keeps up with the flag.
            SideEffect(remembered)
        }
        PlatformTheme(
            isDarkTheme = false,
            content = {
                MagicPortraitThemedContent(
                    themeStyle = state2,
                    themeSeedColor = state,
                    activity = activity,
                    model = model,
                    sizeClass = rememberWindowHeightSizeClass,
                    isThemeLight = isThemeLight,
                )
            },
        )
    }
}
