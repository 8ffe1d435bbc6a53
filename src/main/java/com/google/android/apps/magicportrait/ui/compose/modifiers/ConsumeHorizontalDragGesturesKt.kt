/*
 * Marks horizontal drag pointer changes consumed, so ancestors checking consumption ignore them.
 */
package com.google.android.apps.magicportrait.ui.compose.modifiers

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * The Unit key means the detector is never restarted.
 */
fun Modifier.consumeHorizontalDragGestures(): Modifier = pointerInput(Unit) {
  detectHorizontalDragGestures { change, _ ->
    change.consume()
  }
}
