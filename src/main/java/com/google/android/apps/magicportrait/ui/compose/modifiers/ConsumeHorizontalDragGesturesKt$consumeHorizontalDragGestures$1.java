/*
 * Supplies a pointer-input handler that runs the horizontal drag detector, with the callbacks
 * built in invoke, over the gestures of its scope. It keeps no state, so one shared instance
 * serves every caller. invoke follows the coroutine convention of returning either the suspension
 * marker or Unit.
 */
package com.google.android.apps.magicportrait.ui.compose.modifiers;

import androidx.compose.foundation.gestures.DragGestureDetectorKt$$ExternalSyntheticLambda0;
import androidx.compose.foundation.gestures.DragGestureDetectorKt$$ExternalSyntheticLambda1;
import androidx.compose.foundation.gestures.DragGestureDetectorKt$detectHorizontalDragGestures$5;
import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ConsumeHorizontalDragGesturesKt$consumeHorizontalDragGestures$1 implements PointerInputEventHandler {
    public static final ConsumeHorizontalDragGesturesKt$consumeHorizontalDragGestures$1 INSTANCE = new ConsumeHorizontalDragGesturesKt$consumeHorizontalDragGestures$1();

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        ConsumeHorizontalDragGesturesKt$consumeHorizontalDragGestures$1$$ExternalSyntheticLambda0 consumeLambda = new ConsumeHorizontalDragGesturesKt$consumeHorizontalDragGestures$1$$ExternalSyntheticLambda0();
        DragGestureDetectorKt$$ExternalSyntheticLambda0 detectorLambda = new DragGestureDetectorKt$$ExternalSyntheticLambda0();
        // awaitEachGesture runs the detector for one gesture after another, so this call normally
        // stays suspended as long as the pointer input is active.
        Object awaitEachGesture = ForEachGestureKt.awaitEachGesture(pointerInputScope, new DragGestureDetectorKt$detectHorizontalDragGestures$5(detectorLambda, consumeLambda, new DragGestureDetectorKt$$ExternalSyntheticLambda1((byte) 0), new DragGestureDetectorKt$$ExternalSyntheticLambda1((byte) 1), (Continuation) null), continuation);
        // The suspension marker must be passed up unchanged so that the caller resumes this
        // coroutine later; any other result means the loop ended and is reported as Unit.
        if (awaitEachGesture == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return awaitEachGesture;
        }
        return kotlin.Unit.INSTANCE;
    }
}
