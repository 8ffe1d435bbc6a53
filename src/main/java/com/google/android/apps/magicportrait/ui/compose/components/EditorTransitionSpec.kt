/*
 * Builds the cross-fade used when the editor content changes effect type. The new content fades in
 * linearly over 150 ms after a 67 ms delay, while the old content fades out over 83 ms. The scope
 * argument is not read, so every transition is the same.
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

class EditorTransitionSpec : Function1<AnimatedContentTransitionScope<WallpaperEffectType>, ContentTransform> {
    override fun invoke(p0: AnimatedContentTransitionScope<WallpaperEffectType>): ContentTransform {
        // Fade-in runs from 67 ms to 217 ms and fade-out ends at 83 ms, so both run together for
        // 16 ms.
        return fadeIn(
            animationSpec = tween(
                durationMillis = 150, 
                delayMillis = 67,
                easing = LinearEasing,
            ),
        ) togetherWith
                fadeOut(
                    animationSpec = tween(
                        durationMillis = 83,
                        easing = LinearEasing,
                    ),
                )
    }
}
