/*
 * Shows a looping list of loading messages read from a string array resource and parsed as HTML,
 * swapping to the next one every few seconds with a cross-fade.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp

import com.google.android.apps.magicportrait.R

import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Composable
fun AnimatedWallpaperLoadingText(modifier: Modifier = Modifier) {
  val context = LocalContext.current
  // Parsed once and kept across recompositions, and parsed again only when the context changes.
  val textList = remember(context) {
    context.resources.getStringArray(R.array.animated_wallpaper_loading_texts)
      .map { AnnotatedString.fromHtml(it) }
  }

  // The index survives recomposition and starts at the first message, so the array must not be
  // empty.
  val currentIndex = remember { mutableIntStateOf(0) }

  // Advance to the next message every five seconds, wrapping around.
  LaunchedEffect(Unit) {
    // Loops until the composable leaves the composition, which cancels the coroutine.
    while (true) {
      delay(5000.toDuration(DurationUnit.MILLISECONDS))
      // With three messages, index 2 becomes (2 + 1) % 3 = 0.
      currentIndex.intValue = (currentIndex.intValue + 1) % textList.size
    }
  }

  // Reading intValue here makes each tick trigger a recomposition.
  val loopingText = textList[currentIndex.intValue]

  // The old and new text fade at the same time over 500 ms each.
  AnimatedContent(
    targetState = loopingText,
    modifier = modifier.padding(horizontal = 15.dp),
    transitionSpec = {
      fadeIn(animationSpec = tween(500)) togetherWith fadeOut(animationSpec = tween(500))
    },
    label = "LoopingTextAnimation",
  ) { targetText ->
    Text(text = targetText)
  }
}
