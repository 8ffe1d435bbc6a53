/*
 * Shows a video-generation error as an AlertDialog. VideoGenerationErrorDialog opens a restart
 * group and works out which arguments changed. When the body must run, it builds the button and
 * text contents, remembers them, and passes them to AlertDialog. It then closes the group and, if
 * a scope comes back, stores a restart block so the runtime can call it again with the same
 * arguments.
 */
package com.google.android.apps.magicportrait.ui.compose.components;

import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier$Companion;

import java.lang.invoke.VarHandle;

import kotlin.jvm.functions.Function0;

public abstract class VideoGenerationErrorDialogKt {

    public static final void VideoGenerationErrorDialog(Function0 onDismiss, Function0 onConfirm, String message, int errorKind, GapComposer gapComposer, int changed) {
        // onDismiss and onConfirm must be non-null. message may be null, in which case the text
        // content falls back to a string resource.
        onDismiss.getClass();
        onConfirm.getClass();

        gapComposer.startRestartGroup(-1871986854);

        // Each argument adds one of two bits to the changed flags. The higher bit (4, 32, 256,
        // 16384) means the composer reports a change, and the lower bit (2, 16, 128, 8192) means
        // no change. With nothing changed, the four contribute 2+16+128+8192 = 8338.
        int changed2 = changed | (gapComposer.changedInstance(onDismiss) ? 4 : 2) | (gapComposer.changedInstance(onConfirm) ? 32 : 16) | (gapComposer.changed(message) ? 256 : 128) | (gapComposer.changed(errorKind) ? 16384 : 8192);
        // The body runs unless the flags masked with 0x2493 equal exactly 9362. A changed argument
        // sets its higher bit instead of the masked lower one, so the comparison fails and the
        // body runs.
        if (gapComposer.shouldExecute(changed2 & 0x1, (changed2 & 0x2493) != 9362)) {
            VideoGenerationErrorDialogKt$$ExternalSyntheticLambda0 dialogButtons = new VideoGenerationErrorDialogKt$$ExternalSyntheticLambda0();
            // Only errorKind 1 marks the unsupported case. Every other value uses the
            // confirm-and-dismiss layout.
            dialogButtons.unsupported = errorKind == 1;
            dialogButtons.onDismiss = onDismiss;
            dialogButtons.onConfirm = onConfirm;
            VarHandle.storeStoreFence();
            ComposableLambdaImpl dialogButtonsContent = ComposableLambdaKt.rememberComposableLambda(-1464455774, dialogButtons, gapComposer);

            VideoGenerationErrorDialogKt$$ExternalSyntheticLambda1 dialogText = new VideoGenerationErrorDialogKt$$ExternalSyntheticLambda1();
            // Must match the flag given to the buttons, so the single-button layout is always
            // paired with the unsupported text.
            dialogText.unsupported = errorKind == 1;
            dialogText.message = message;
            VarHandle.storeStoreFence();
            ComposableLambdaImpl dialogTextContent = ComposableLambdaKt.rememberComposableLambda(1924019623, dialogText, gapComposer);

            // onDismiss is also the dialog's dismiss request, so closing the dialog without a
            // button reaches the same callback. Only the onDismiss bits of the flags, changed2 &
            // 0xe, are carried into the flags passed on.
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(onDismiss, dialogButtonsContent, Modifier$Companion.$$INSTANCE, null, ComposableSingletons$EditorTooltipKt._lambda$_290363995, ComposableSingletons$EditorTooltipKt._lambda$_1330655834, dialogTextContent, null, 0L, 0L, 0L, 0L, null, gapComposer, changed2 & 0xe | 0x1B6DB0, 16256);
        } else {
            gapComposer.skipToGroupEnd();
        }
        RecomposeScopeImpl scopeUpdateScope = gapComposer.endRestartGroup();
        // A null scope means nothing can restart this call, so no restart block is stored.
        if (scopeUpdateScope == null) {
            return;
        }
        // Captures the current arguments, so a later recomposition of this scope repeats the call
        // with the same values.
        VideoGenerationErrorDialogKt$$ExternalSyntheticLambda2 function2 = new VideoGenerationErrorDialogKt$$ExternalSyntheticLambda2();
        function2.onDismiss = onDismiss;
        function2.onConfirm = onConfirm;
        function2.message = message;
        function2.variant = errorKind;
        VarHandle.storeStoreFence();
        scopeUpdateScope.block = function2;
    }
}
