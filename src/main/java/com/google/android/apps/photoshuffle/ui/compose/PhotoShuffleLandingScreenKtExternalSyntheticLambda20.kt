/*
 * Composable callback that draws PhotoShuffleTopBar from four fields the caller assigns
 * beforehand; invoke ignores its own changed-flags argument and always forwards a fixed value
 * through updateChangedFlags.
 */
package com.google.android.apps.photoshuffle.ui.compose

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier

class PhotoShuffleLandingScreenKtExternalSyntheticLambda20 : (GapComposer, Int) -> Unit {
    override fun invoke(p0: GapComposer, p1: Int) {
        PhotoShuffleTopBar(
            isEditing = flag,
            onNavigationClick = onNavigationClick,
            onActionClick = onActionClick,
            modifier = modifier,
            composer = p0, // This is passed as a composer
            RecomposeScopeImplKt.updateChangedFlags(3073)
        )
    }

    /**
     * Every lateinit field here must be set before the first invoke, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var modifier: Modifier

    lateinit var onNavigationClick: () -> Unit

    var flag: Boolean = false

    lateinit var onActionClick: () -> Unit
}
