/*
 * Drag callback that takes a pointer change and a drag amount and marks the change consumed, so
 * handlers that check consumption skip it.
 */
package com.google.android.apps.magicportrait.ui.compose.modifiers;

import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConsumeHorizontalDragGesturesKt$consumeHorizontalDragGestures$1$$ExternalSyntheticLambda0 implements Function2 {
    @Override
    public final Object invoke(Object change, Object dragAmount) {
        PointerInputChange pointerInputChange = (PointerInputChange) change;
        ((Float) dragAmount).floatValue();
        pointerInputChange.getClass();
        pointerInputChange.consume();
        return Unit.INSTANCE;
    }
}
