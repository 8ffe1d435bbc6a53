/*
 * Restart block that VideoGenerationErrorDialog stores in its recompose scope. When the runtime
 * reruns that scope, invoke calls the dialog again with the captured onDismiss, onConfirm, message
 * and variant, using the composer it is given.
 */
package com.google.android.apps.magicportrait.ui.compose.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VideoGenerationErrorDialogKt$$ExternalSyntheticLambda2
        implements Function2 {

    public int variant;

    public Function0 onDismiss;

    public String message;

    public Function0 onConfirm;

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The incoming changed value is only null-checked. The flags passed on are always rebuilt
        // from the constant 3073 through updateChangedFlags.
        VideoGenerationErrorDialogKt.VideoGenerationErrorDialog(this.onDismiss, this.onConfirm, this.message, this.variant, (GapComposer) composer, RecomposeScopeImplKt.updateChangedFlags(3073));

        return Unit.INSTANCE;
    }
}
