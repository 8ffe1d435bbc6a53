/*
 * One-argument helpers for the landing grid, chosen by the byte id. Id 0 marks a semantics node as
 * a heading, and ids 1 and 3 return a span covering a full grid line. Id 2 and every id above 3
 * return the album's id.
 */
package com.google.android.apps.photoshuffle.ui.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAlbum

public final /* synthetic */ class `PhotoShuffleLandingScreenKt$$ExternalSyntheticLambda18`(
    @JvmField val `$r8$classId`: Byte
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (`$r8$classId`.toInt()) {
            0 -> {
                val receiver = arg as SemanticsPropertyReceiver
                receiver.set(SemanticsProperties.Heading, Unit)
                return Unit
            }
            1 -> {
                // maxLineSpan is the number of cells in a line, so with three fixed columns the
                // item spans all three.
                return GridItemSpan(LazyGridSpanLayoutProvider.LazyGridItemSpanScopeImpl.maxLineSpan)
            }
            2 -> {
                val album = arg as PhotoShuffleAlbum
                return album.id
            }
            3 -> {
                return GridItemSpan(LazyGridSpanLayoutProvider.LazyGridItemSpanScopeImpl.maxLineSpan)
            }
            else -> {
                val album = arg as PhotoShuffleAlbum
                return album.id
            }
        }
    }
}
