/*
 * Composable content for the error dialog's button area, with the layout chosen by the unsupported
 * flag. When the flag is set, it shows a single Button wired to onDismiss. Otherwise it builds
 * confirm and dismiss contents from VideoGenerationErrorDialogKt$$ExternalSyntheticLambda3 with
 * bytes 0 and 1, remembers each as a composable lambda, and lays them out with
 * DialogButtonsFlowRow. VideoGenerationErrorDialog fills the fields before sharing the object and
 * sets unsupported when errorKind is 1.
 */
package com.google.android.apps.magicportrait.ui.compose.components;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.lang.invoke.VarHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VideoGenerationErrorDialogKt$$ExternalSyntheticLambda0
        implements Function2 {

    public boolean unsupported;
    public Function0 onDismiss;
    public Function0 onConfirm;

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        GapComposer composer2 = (GapComposer) composer;
        Integer composed = (Integer) changed;
        // The body runs only if shouldExecute agrees. Its second argument is false only when the
        // low two bits of the changed flags equal 2. Otherwise skipToGroupEnd keeps the earlier
        // output.
        if (composer2.shouldExecute(composed.intValue() & 0x1, (composed.intValue() & 0x3) != 2)) {
            if (this.unsupported) {
                // Each branch opens a replace group with its own key and closes it with
                // end(false), so the composer treats the single-button and two-button layouts as
                // separate groups.
                composer2.startReplaceGroup(675866643);
                ButtonKt.Button(this.onDismiss, null, false, null, null, null, null, null, ComposableSingletons$EditorTooltipKt.lambda$373651885, composer2, 805306368, 510);
                composer2.end(false);
            } else {
                composer2.startReplaceGroup(675993278);
                // Byte 0 selects the filled confirm button inside Lambda3. onClick is assigned
                // before the fence so the field is visible once the object is shared.
                VideoGenerationErrorDialogKt$$ExternalSyntheticLambda3 confirmButton = new VideoGenerationErrorDialogKt$$ExternalSyntheticLambda3((byte) 0);
                confirmButton.onClick = this.onConfirm;
                VarHandle.storeStoreFence();
                // The lambda is remembered under a fixed key, so recomposition at this position
                // can reuse the lambda object rather than allocate a new one.
                ComposableLambdaImpl confirmButton2 = ComposableLambdaKt.rememberComposableLambda(-30547130, confirmButton, composer2);

                // Byte 1 selects the outlined variant, which here is wired to onDismiss.
                VideoGenerationErrorDialogKt$$ExternalSyntheticLambda3 dismissButton = new VideoGenerationErrorDialogKt$$ExternalSyntheticLambda3((byte) 1);
                dismissButton.onClick = this.onDismiss;
                VarHandle.storeStoreFence();
                ComposableLambdaImpl dismissButton2 = ComposableLambdaKt.rememberComposableLambda(2029375367, dismissButton, composer2);

                // Both buttons are passed into the flow row, which places them together in the
                // dialog.
                DialogButtonsFlowRowKt.DialogButtonsFlowRow(confirmButton2, dismissButton2, null, composer2, 54);
                composer2.end(false);
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
