package com.google.android.apps.magicportrait.service

import kotlinx.coroutines.delay

// Restores the target frame rate after a short delay.
internal suspend fun MagicPortraitEngine.applyTargetFpsAfterDelay() {
    // If the caller is cancelled during this 100 ms wait, the fps is not restored.
    delay(100)
    setFps(getTargetFps())
}
