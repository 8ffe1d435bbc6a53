/*
 * Applies the light-theme flag to the activity window's status bar: true asks for status bar icons
 * suited to a light background, false for a dark one.
 */
package com.google.android.apps.magicportrait

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowInsetsControllerCompat

class MagicPortraitSideEffect(
    private val activity: MagicPortraitActivity,
    private val view: View,
    private val isThemeLight: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        WindowInsetsControllerCompat(activity.window, view).isAppearanceLightStatusBars = isThemeLight.value
    }
}
