/*
 * Composable callback that draws AlbumCard for one album with its selected flag and click handler,
 * all assigned to fields before invoke; the incoming changed-flags argument is ignored.
 */
package com.google.android.apps.photoshuffle.ui.compose

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.RecomposeScopeImplKt

import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAlbum

class PhotoShuffleLandingScreenKtExternalSyntheticLambda36 : (GapComposer, Int) -> Unit {
    override fun invoke(p0: GapComposer, p1: Int) {
        AlbumCard(
            album = album,
            isSelected = flag,
            onClick = onClick,
            composer = p0, // Pass p0 as the composer
            RecomposeScopeImplKt.updateChangedFlags(1)
        )
    }

    lateinit var album: PhotoShuffleAlbum

    var flag: Boolean = false

    lateinit var onClick: () -> Unit
}
