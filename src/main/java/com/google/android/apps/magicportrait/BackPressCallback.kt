/*
 * On back, cancels generation through the service helper, then hands the press to normal back
 * handling.
 */
package com.google.android.apps.magicportrait

import androidx.activity.OnBackPressedCallback

/** Cancels all current running tasks and backs out. */
class BackPressCallback(private val activity: MagicPortraitActivity) :
    OnBackPressedCallback(/* enabled= */ true) {
    override fun handleOnBackPressed() {
        // Disabling first keeps the re-dispatch below from looping back into this callback.
        isEnabled = false
        activity.editorVideoInteractor.catSmileServiceHelper.runWithServiceConnected { cancelAllGeneration() }
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
