/*
 * Wraps a Kotlin two-argument function as a Compose PointerInputEventHandler, so a lambda can act
 * as a pointer input handler.
 */
package com.google.android.apps.magicportrait.ui.compose.modifiers;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class PointerInputWithEditorKt$sam$androidx_compose_ui_input_pointer_PointerInputEventHandler$0 implements PointerInputEventHandler {
    /**
     * Must be set before use, since invoke, equals and hashCode all call through it.
     */
    public Function2 function;

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // Passes the scope and continuation straight through and returns whatever the function
        // returns.
        return this.function.invoke(pointerInputScope, continuation);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Equality and hash follow the wrapped function, so two wrappers of equal functions count
        // as the same handler.
        if (!(obj instanceof PointerInputEventHandler) || !(obj instanceof PointerInputWithEditorKt$sam$androidx_compose_ui_input_pointer_PointerInputEventHandler$0)) {
            return false;
        }
        return this.function.equals(((PointerInputWithEditorKt$sam$androidx_compose_ui_input_pointer_PointerInputEventHandler$0) obj).function);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.function.hashCode();
    }
}
