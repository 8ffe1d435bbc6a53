/*
 * Shows a material3 AlertDialog whose confirm-button slot wraps both callbacks and whose other
 * content comes from shared ComposableSingletons$EditorTooltipKt lambdas. It opens a restart
 * group, folds callback changes into dirty flags, emits or skips the dialog, then registers a
 * block that repeats the call when the scope is invalidated.
 */
package com.google.android.apps.magicportrait.ui.compose.components;

import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import java.lang.invoke.VarHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class AbortVideoGenerationDialogKt {
    public static final void AbortVideoGenerationDialog(Function0 onDismissRequest, Function0 onConfirm, Modifier modifier, GapComposer gapComposer, int i) {
        // getClass serves as a null check, so a null callback throws NullPointerException before
        // any group is started.
        onDismissRequest.getClass();
        onConfirm.getClass();
        gapComposer.startRestartGroup(512032810);
        // changedInstance is consulted only when the caller left that parameter's slot zero: 4 for
        // a new onDismissRequest, else 2; 32 or 16 for onConfirm.
        int dirty = (i & 6) == 0 ? i | (true != gapComposer.changedInstance(onDismissRequest) ? 2 : 4) : i;
        if ((i & 48) == 0) {
            dirty |= true != gapComposer.changedInstance(onConfirm) ? 16 : 32;
        }
        int dirtyFlags = dirty | 384;
        Modifier usedModifier;
        // With i = 0 and both callbacks unchanged, dirtyFlags = 402 and 402 & 147 = 146, so the
        // dialog may be skipped; a new onConfirm gives 418 & 147 = 130 and it runs.
        if (gapComposer.shouldExecute(dirtyFlags & 1, (dirtyFlags & 147) != 146)) {
            AbortVideoGenerationDialogKt$$ExternalSyntheticLambda0 confirmButton = new AbortVideoGenerationDialogKt$$ExternalSyntheticLambda0();
            confirmButton.f$0 = onDismissRequest;
            confirmButton.f$1 = onConfirm;
            // Orders both field writes before the lambda is handed to rememberComposableLambda, so
            // no reader sees it with unset callbacks.
            VarHandle.storeStoreFence();
            usedModifier = Modifier.Companion.$$INSTANCE;
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(onDismissRequest, ComposableLambdaKt.rememberComposableLambda(-1687114014, confirmButton, gapComposer), usedModifier, null, ComposableSingletons$EditorTooltipKt.lambda$585652927, ComposableSingletons$EditorTooltipKt._lambda$_88413858, ComposableSingletons$EditorTooltipKt._lambda$_762480643, null, 0L, 0L, 0L, 0L, null, gapComposer, (dirtyFlags & 14) | 1797168 | (dirtyFlags & 896), 16256);
        } else {
            gapComposer.skipToGroupEnd();
            usedModifier = modifier;
        }
        RecomposeScopeImpl endRestartGroup = gapComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    GapComposer gapComposer2 = (GapComposer) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                    AbortVideoGenerationDialogKt.AbortVideoGenerationDialog(onDismissRequest, onConfirm, usedModifier, gapComposer2, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            };
        }
    }
}
