/*
 * Extends a modifier with a pointer-input block, chained after the caller's modifier.
 */
package com.google.android.apps.magicportrait.ui.compose.modifiers;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;

import kotlin.Unit;

public abstract class ConsumeHorizontalDragGesturesKt {
   public static final Modifier consumeHorizontalDragGestures(Modifier modifier) {
      // Unit.INSTANCE is a constant key, so recomposition never restarts the input block.
      return modifier.then(SuspendingPointerInputFilterKt.pointerInput(Modifier$Companion.$$INSTANCE, Unit.INSTANCE, ConsumeHorizontalDragGesturesKt$consumeHorizontalDragGestures$1.INSTANCE));
   }
}
