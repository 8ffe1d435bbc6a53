/*
 * Composable callback that draws Header for variant 0 and ErrorBlock for any other variant,
 * ignoring its changed-flags argument.
 */
package com.google.android.apps.photoshuffle.ui.compose

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.RecomposeScopeImplKt

class PhotoShuffleLandingScreenKtExternalSyntheticLambda22(
    val variant: Byte
) : (GapComposer, Int) -> Unit {
    override fun invoke(
        p0: GapComposer,
        p1: Int
    ) {
        when (variant.toInt()) {
            0 -> Header(RecomposeScopeImplKt.updateChangedFlags(1), p0)
            else -> ErrorBlock(RecomposeScopeImplKt.updateChangedFlags(1), p0)
        }
    }
}
