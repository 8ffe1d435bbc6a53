package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.ui.compose.modifiers.consumeHorizontalDragGestures
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Manages the animated display and transitions of the editor screens (the shape, weather and animation
 * editors) within the main editor area.
 *
 * @param maxWidth A [State] holding the maximum allowable width for the editor container.
 * @param model The [MagicPortraitViewModel] providing access to all sub-editor view models.
 * @param effectState The [State] holding the current [WallpaperEffectType], which determines which editor is displayed.
 * @param flag Passed on to the shape and weather editors.
 * @param scope The current [CoroutineScope], passed on to the shape and weather editors.
 * @param secondFlag Passed on to the shape editor.
 */
class AnimatedEditorContent(private val maxWidth: State<Dp>, private val model: MagicPortraitViewModel, private val effectState: State<WallpaperEffectType>, private val flag: Boolean, private val scope: CoroutineScope, private val secondFlag: Boolean) {
  /**
   * The order of the modifiers matters. The 8dp outer padding sits outside the background. The
   * width cap applies to the coloured box, and the 20dp inner padding falls inside that cap.
   * animateContentSize eases any size change of the content over 600ms.
   */
  @Composable
  operator fun invoke(@Suppress("unused") animatedVisibilityScope: AnimatedVisibilityScope) {
        Box(
      modifier =
        Modifier
          .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp)
          .background(
            color = MaterialTheme.colorScheme.surfaceBright,
            shape = RoundedCornerShape(15),
          )
          .widthIn(min = 0.dp, max = maxWidth.value)
          .padding(20.dp)
          .animateContentSize(
            animationSpec =
              tween(
                durationMillis = 600,
                easing = EmphasizedDeceleratedEasing,
              ),
          ),
      contentAlignment = Alignment.Center,
    ) {
            
      // This is collected outside AnimatedContent, so a change to the prefab list swaps between
      // the animated wallpaper editor and the cinematic editor without a crossfade unless the
      // effect type also changes.
      val cinemagraphPrefabs by model.cinemagraphViewModel.cinemagraphPrefabs.collectAsState()
      // The fade-out lasts 0–83ms and the fade-in runs 67–217ms, so the two editors overlap for
      // 16ms. The same timings are in EditorTransitionSpec and should be kept in step.
      val transitionSpec: AnimatedContentTransitionScope<WallpaperEffectType>.() -> ContentTransform = {
        // The incoming editor fades in after a short delay.
        val fadeInSpec: TweenSpec<Float> =
          tween(
            durationMillis = 150,
            delayMillis = 67,
            easing = LinearEasing,
          )

        val fadeOutSpec: TweenSpec<Float> =
          tween(
            durationMillis = 83,
            easing = LinearEasing,
          )

        fadeIn(animationSpec = fadeInSpec) togetherWith fadeOut(animationSpec = fadeOutSpec)
      }
      // Compose tooling uses this label to identify the animation.
      val transitionLabel = "Editor transition animation"
      AnimatedContent(
        targetState = effectState.value,
        transitionSpec = transitionSpec,
        label = transitionLabel,
      ) { currentEffect ->
                val modifier =
          Modifier
        // The editor is chosen from the target value passed to the lambda, not from effectState,
        // so the outgoing editor keeps showing its own content while it fades out.
        when (currentEffect) {
          WallpaperEffectType.SHAPES -> {
              ShapeEditor(model.shapeEditorViewModel, flag, scope, secondFlag, modifier.consumeHorizontalDragGestures())
          }
          WallpaperEffectType.WEATHER -> {
              WeatherEditor(model.weatherEditorViewModel, flag, scope, modifier.consumeHorizontalDragGestures())
          }
          // Both effect types share one editor, but a switch between them still changes the target
          // state and plays the crossfade.
          WallpaperEffectType.CINEMATIC, WallpaperEffectType.VIDEO -> {
            val viewModel = model.cinematicEditorViewModel
            if (cinemagraphPrefabs.isNotEmpty()) {
                            AnimatedWallpaperEditor(
                model.cinemagraphViewModel,
                viewModel,
              )
            } else {
                                            CinematicEditor(viewModel)
            }
          }
          // effectState must never be PHOTO_SHUFFLE or SIMPLE while this content is shown, or composition
          // throws.
          WallpaperEffectType.PHOTO_SHUFFLE, WallpaperEffectType.SIMPLE -> throw IllegalArgumentException()
        }
      }
    }
  }
}
