/*
 * The transition spec for switching editors. The new content fades in over 150 ms after a 67 ms
 * delay, and the old content fades out over 83 ms, both linearly.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

class MagicPortraitEditorKtExternalSyntheticLambda14 :
    (AnimatedContentTransitionScope<WallpaperEffectType>) -> ContentTransform {
    /**
     * The scope is ignored, so every pair of types gets the same transform. The fade-in starts at
     * 67 ms, overlaps the last 16 ms of the fade-out, and ends at 217 ms.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<WallpaperEffectType>): ContentTransform =
        fadeIn(tween(150, 67, LinearEasing)) togetherWith fadeOut(tween(83, easing = LinearEasing))
}
