/*
 * Composable callback that draws PhotoShuffleLandingScreen with the view model and the back and
 * done handlers held in lateinit fields, which must be set before invoke or reading them throws
 * UninitializedPropertyAccessException.
 */
package com.google.android.apps.photoshuffle.ui.compose

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.RecomposeScopeImplKt

import com.google.android.apps.photoshuffle.ui.viewmodel.AlbumChooserViewModel

class PhotoShuffleLandingScreenKtExternalSyntheticLambda4 : (GapComposer, Int) -> Unit {
    override fun invoke(p0: GapComposer, p1: Int) {
        PhotoShuffleLandingScreen(
            viewModel = viewModel,
            onBackClick = onBackClick,
            onDoneClick = onDoneClick,
            composer = p0, // Pass GapComposer as the composer
            RecomposeScopeImplKt.updateChangedFlags(1)
        )
    }

    lateinit var viewModel: AlbumChooserViewModel

    lateinit var onDoneClick: () -> Unit

    lateinit var onBackClick: () -> Unit
}
