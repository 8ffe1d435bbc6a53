/*
 * Lays out two button lambdas in a wrapping FlowRow whose order runs against the surrounding
 * layout direction. The function reads LocalLayoutDirection, provides the opposite direction
 * around a FlowRow spaced 8 dp both ways, and inside the row provides the original direction again
 * to a lambda built from both buttons. Three nested composable lambdas carry this, each skipping
 * through skipToGroupEnd when its composer allows; after the restart group ends, a block is
 * registered that re-runs the function with the same buttons.
 */
package com.google.android.apps.magicportrait.ui.compose.components;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.FlowRowScopeInstance;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;

import java.lang.invoke.VarHandle;

import kotlin.LazyKt__LazyJVMKt$$ExternalSyntheticBUOutline0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class DialogButtonsFlowRowKt {
    public static final void DialogButtonsFlowRow(ComposableLambdaImpl firstButton, ComposableLambdaImpl secondButton, Modifier modifier, GapComposer gapComposer, int i) {
        gapComposer.startRestartGroup(-176809164);
        // The buttons get no changed-instance checks, so skipping rests on the caller's flags
        // alone: i = 0 gives 384 & 147 = 128, not 146, so the body runs; i = 146 gives 402 & 147 =
        // 146 and the whole row may be skipped.
        int dirtyFlags = i | 384;
        Modifier usedModifier;
        if (gapComposer.shouldExecute(dirtyFlags & 1, (dirtyFlags & 147) != 146)) {
            StaticProvidableCompositionLocal localLayoutDirection = CompositionLocalsKt.LocalLayoutDirection;
            LayoutDirection layoutDirection = (LayoutDirection) gapComposer.consume(localLayoutDirection);
            int ordinal = layoutDirection.ordinal();
            // The row is laid out in the mirrored direction; the buttons themselves get the original one back.
            LayoutDirection layoutDirection2;
            // Ordinal 0 (Ltr) maps to Rtl and ordinal 1 (Rtl) maps to Ltr; for example, in an Ltr
            // context the row is arranged right to left, so its first emitted child sits at the
            // right edge.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    LazyKt__LazyJVMKt$$ExternalSyntheticBUOutline0.m();
                    return;
                }
                layoutDirection2 = LayoutDirection.Ltr;
            } else {
                layoutDirection2 = LayoutDirection.Rtl;
            }
            ProvidedValue providedValue = localLayoutDirection.defaultProvidedValue$runtime(layoutDirection2);
            Function2 flowRowContent = new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    GapComposer gapComposer2 = (GapComposer) obj;
                    int changed = (Integer) obj2;
                    if (gapComposer2.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // spacedBy with only a gap mirrors under Rtl, so the 8 dp gaps and item
                        // order follow the mirrored direction provided above; the vertical 8 dp
                        // separates wrapped lines.
                        Arrangement$SpacedAligned horizontalArrangement = Arrangement.spacedBy_0680j_4(8.0F);
                        Arrangement$SpacedAligned verticalArrangement = Arrangement.spacedBy_0680j_4(8.0F);
                        Function3 rowContent = new Function3() {
                            @Override
                            public final Object invoke(Object obj3, Object obj4, Object obj5) {
                                FlowRowScopeInstance flowRowScope = (FlowRowScopeInstance) obj3;
                                GapComposer gapComposer3 = (GapComposer) obj4;
                                int changed2 = (Integer) obj5;
                                flowRowScope.getClass();
                                if (gapComposer3.shouldExecute(changed2 & 1, (changed2 & 17) != 16)) {
                                    // layoutDirection is the value read before mirroring, captured
                                    // from the outer function, so the buttons' own content lays
                                    // out in the surrounding direction.
                                    ProvidedValue originalDirection = CompositionLocalsKt.LocalLayoutDirection.defaultProvidedValue$runtime(layoutDirection);
                                    DialogButtonsFlowRowKt$$ExternalSyntheticLambda3 buttons = new DialogButtonsFlowRowKt$$ExternalSyntheticLambda3();
                                    buttons.f$0 = firstButton;
                                    buttons.f$1 = secondButton;
                                    VarHandle.storeStoreFence();
                                    CompositionLocalKt.CompositionLocalProvider(originalDirection, ComposableLambdaKt.rememberComposableLambda(-357079271, buttons, gapComposer3), gapComposer3, 56);
                                } else {
                                    gapComposer3.skipToGroupEnd();
                                }
                                return Unit.INSTANCE;
                            }
                        };
                        // Each nesting level uses its own fixed key for rememberComposableLambda,
                        // so the lambda remembered at this position is found again on
                        // recomposition.
                        ComposableLambdaImpl rowContentLambda = ComposableLambdaKt.rememberComposableLambda(-1858100647, rowContent, gapComposer2);
                        // The row gets Modifier.Companion, not the modifier argument, and that
                        // same value is recorded for the restart block.
                        FlowLayoutKt.FlowRow(Modifier.Companion.$$INSTANCE, horizontalArrangement, verticalArrangement, null, 0, 0, rowContentLambda, gapComposer2, 1573296, 56);
                    } else {
                        gapComposer2.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            };
            // Everything inside, including the FlowRow's measurement and placement, sees the
            // mirrored direction provided here.
            CompositionLocalKt.CompositionLocalProvider(providedValue, ComposableLambdaKt.rememberComposableLambda(-1487380492, flowRowContent, gapComposer), gapComposer, 56);
            usedModifier = Modifier.Companion.$$INSTANCE;
        } else {
            gapComposer.skipToGroupEnd();
            usedModifier = modifier;
        }
        RecomposeScopeImpl endRestartGroup = gapComposer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.block = new Function2() {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                GapComposer gapComposer2 = (GapComposer) obj;
                ((Integer) obj2).getClass();
                // The restart call passes a fixed updateChangedFlags(55) instead of deriving flags
                // from i, together with whichever modifier the branch above recorded.
                DialogButtonsFlowRowKt.DialogButtonsFlowRow(firstButton, secondButton, usedModifier, gapComposer2, RecomposeScopeImplKt.updateChangedFlags(55));
                return Unit.INSTANCE;
            }
        };
    }
}
