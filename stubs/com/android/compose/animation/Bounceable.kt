// Stand-in for SystemUI's compose bounceable modifier (not served by any registry): an item grows by its
// bounce and is pushed aside by its neighbours' bounces, through a Compose graphics layer.
package com.android.compose.animation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp

/** Something that bounces: how far it grows on each side right now. */
interface Bounceable {
    val bounce: Dp
}

fun Modifier.bounceable(
    me: Bounceable,
    previousBounceable: Bounceable?,
    nextBounceable: Bounceable?,
): Modifier = graphicsLayer {
    val grow = me.bounce.toPx()
    if (size.width > 0f && size.height > 0f) {
        scaleX = 1f + 2f * grow / size.width
        scaleY = 1f + 2f * grow / size.height
    }
    // A growing previous item pushes this one towards the end, a growing next one towards the start.
    translationX = (previousBounceable?.bounce?.toPx() ?: 0f) - (nextBounceable?.bounce?.toPx() ?: 0f)
}
