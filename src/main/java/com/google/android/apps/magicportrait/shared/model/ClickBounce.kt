package com.google.android.apps.magicportrait.shared.model

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.android.compose.animation.Bounceable

/** The click bounce of an editor item: it grows by a few dp, then springs back. */
class ClickBounce : Bounceable {
  private val animatable = Animatable(0f)

  /** How far the item grows on each side while it bounces. */
  override val bounce: Dp
    get() = animatable.value.dp

  suspend fun animate() {
    animatable.animateTo(4f, tween(100))
    animatable.animateTo(0f, spring(Spring.DampingRatioMediumBouncy))
  }
}
