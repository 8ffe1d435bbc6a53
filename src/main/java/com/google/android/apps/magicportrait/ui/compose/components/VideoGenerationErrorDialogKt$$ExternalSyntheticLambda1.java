/*
 * Composable text content for the error dialog. It shows the caller's message when one is given,
 * and otherwise a string resource picked by the unsupported flag.
 */
package com.google.android.apps.magicportrait.ui.compose.components;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.google.android.apps.magicportrait.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VideoGenerationErrorDialogKt$$ExternalSyntheticLambda1
        implements Function2 {

    public boolean unsupported;
    public String message;

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        GapComposer composer2 = (GapComposer) composer;
        Integer composed = (Integer) changed;
        if (composer2.shouldExecute(composed.intValue() & 0x1, (composed.intValue() & 0x3) != 2)) {
            int text;
            // The resource id is chosen before the null check, although it is read only when
            // message is null.
            if (this.unsupported) {
                text = R.string.video_generation_unsupported_error_dialog_content;
            } else {
                text = R.string.video_generation_error_dialog_content;
            }
            String string = this.message;
            // A null message falls back to the resource string. The two paths open replace groups
            // with different keys so the resource lookup sits in its own group, and both paths are
            // closed by the same end(false) before Text is called.
            if (string == null) {
                composer2.startReplaceGroup(2146929992);
                string = StringResources_androidKt.stringResource(text, composer2);
            } else {
                composer2.startReplaceGroup(2146929496);
            }
            composer2.end(false);
            // Text receives the chosen string with every styling argument left at its default.
            TextKt.Text_Nvy7gAk(string, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
