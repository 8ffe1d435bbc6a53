/*
 * Composable two-argument lambda that renders one dialog button: variant 0 emits a filled
 * material3 Button and every other variant an OutlinedButton, each wired to the onClick field and
 * filled with a shared content lambda from ComposableSingletons$EditorTooltipKt.
 */
package com.google.android.apps.magicportrait.ui.compose.components;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.GapComposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AbortVideoGenerationDialogButtonLambda implements Function2 {
    /**
     * Must be set after construction and before the first invoke, because the constructor leaves
     * it null and invoke passes it to the button as is.
     */
    public Function0 onClick;
    public final byte variant;

    public AbortVideoGenerationDialogButtonLambda(byte b) {
        this.variant = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                GapComposer gapComposer = (GapComposer) obj;
                int changed = (Integer) obj2;
                // The body runs only when the composer says it must; otherwise skipToGroupEnd
                // keeps the previous composition's output, and Unit is returned either way.
                if (gapComposer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ButtonKt.Button(this.onClick, null, false, null, null, null, null, null, ComposableSingletons$EditorTooltipKt._lambda$_1235398414, gapComposer, 805306368, 510);
                    break;
                } else {
                    gapComposer.skipToGroupEnd();
                    break;
                }
            default:
                GapComposer gapComposer2 = (GapComposer) obj;
                int changed2 = (Integer) obj2;
                if (gapComposer2.shouldExecute(changed2 & 1, (changed2 & 3) != 2)) {
                    ButtonKt.OutlinedButton(this.onClick, null, false, null, null, null, null, ComposableSingletons$EditorTooltipKt.lambda$333950479, gapComposer2, 805306368);
                    break;
                } else {
                    gapComposer2.skipToGroupEnd();
                    break;
                }
        }
        return unit;
    }
}
