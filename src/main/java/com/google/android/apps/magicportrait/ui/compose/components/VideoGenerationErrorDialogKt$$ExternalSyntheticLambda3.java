/*
 * One class serving two composable button contents, selected by classId, which is fixed at
 * construction. A classId of 0 draws a filled Button, and any other value draws an OutlinedButton;
 * each is wired to onClick. VideoGenerationErrorDialogKt$$ExternalSyntheticLambda0 creates one of
 * each and sets onClick before sharing them.
 */
package com.google.android.apps.magicportrait.ui.compose.components;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.GapComposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VideoGenerationErrorDialogKt$$ExternalSyntheticLambda3
        implements Function2 {

    public Function0 onClick;
    /**
     * Read on every invoke. Only 0 has its own case, so any nonzero byte produces the outlined
     * button.
     */
    public final byte classId;

    public VideoGenerationErrorDialogKt$$ExternalSyntheticLambda3(byte b) {
        this.classId = b;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        byte b = this.classId;
        Unit unit = Unit.INSTANCE;
        // z is never reassigned, so the conditionals below reduce to the plain low-bits test.
        boolean z = false;

        switch (b) {
            case 0:
                Function0 confirmOnClick = this.onClick;
                GapComposer composer2 = (GapComposer) composer;
                Integer composed = (Integer) changed;
                // The button is drawn only when the composer says it must run. Otherwise it skips
                // and keeps the earlier output.
                if (composer2.shouldExecute(composed.intValue() & 0x1, (composed.intValue() & 0x3) != 2 ? true : z)) {
                    ButtonKt.Button(confirmOnClick, null, false, null, null, null, null, null, ComposableSingletons$EditorTooltipKt._lambda$_153883850, composer2, 805306368, 510);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;

            // Every classId except 0 ends up here.
            default:
                Function0 dismissButton = this.onClick;
                GapComposer composer3 = (GapComposer) composer;
                Integer composed2 = (Integer) changed;
                // Uses the same low-bits test as the filled case.
                if (composer3.shouldExecute(composed2.intValue() & 0x1, (composed2.intValue() & 0x3) != 2 ? true : z)) {
                    ButtonKt.OutlinedButton(dismissButton, null, false, null, null, null, null, ComposableSingletons$EditorTooltipKt.lambda$289388281, composer3, 805306368);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
