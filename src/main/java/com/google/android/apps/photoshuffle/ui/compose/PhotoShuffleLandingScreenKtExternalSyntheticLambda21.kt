/*
 * Fills a lazy grid's interval content with one leading status item followed by one item per
 * album. The caller sets the four state fields first. invoke reads albums once and hands that same
 * list to the key, content-type and item providers, so the item count and the data they index
 * agree for this build. The status item is drawn by
 * PhotoShuffleLandingScreenKtExternalSyntheticLambda28 from requestStatus and albums, while each
 * album item receives viewModel and selectedAlbums. Both variants build the same structure with
 * different helper variants and group keys.
 */
package com.google.android.apps.photoshuffle.ui.compose

import androidx.compose.foundation.lazy.grid.LazyGridInterval
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl

import com.google.android.apps.photoshuffle.data.repository.models.RequestStatus
import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAlbum
import com.google.android.apps.photoshuffle.ui.viewmodel.AlbumChooserViewModel

class PhotoShuffleLandingScreenKtExternalSyntheticLambda21(val variant: Byte) :
    (LazyGridIntervalContent) -> Unit {
    override fun invoke(p0: LazyGridIntervalContent) {
        // DefaultSpan is the span for every album item, so each album takes the grid's default
        // span.
        val lambdaLazyGridInterval = LazyGridIntervalContent.DefaultSpan
        when (variant.toInt()) {
            0 -> {
                val lambda = PhotoShuffleLandingScreenKtExternalSyntheticLambda18(3)
                // Variant 0 pairs with status variant 1, which puts Header above its content; the
                // other branch uses status variant 0, which never draws Header.
                val lambda2 = PhotoShuffleLandingScreenKtExternalSyntheticLambda28(1)
                lambda2.requestStatus = requestStatus
                lambda2.albums = albums
                LazyGridIntervalContent.`item$default`(p0, lambda, ComposableLambdaImpl(-2587379, true, lambda2))
                val list = albums.value
                val lambda3 = PhotoShuffleLandingScreenKtExternalSyntheticLambda18(4)
                val size = list.size
                val portraitLayoutItemsDefault2 = PortraitLayoutItemsDefault2(0)
                portraitLayoutItemsDefault2.key = lambda3
                portraitLayoutItemsDefault2.items = list
                val portraitLayoutItemsDefault4 = PortraitLayoutItemsDefault4(0)
                portraitLayoutItemsDefault4.items = list
                val portraitLayoutItemsDefault5 = PortraitLayoutItemsDefault5(0)
                portraitLayoutItemsDefault5.items = list
                portraitLayoutItemsDefault5.viewModel = viewModel
                portraitLayoutItemsDefault5.selectedAlbums = selectedAlbums
                val composableLambda = ComposableLambdaImpl(-1117249557, true, portraitLayoutItemsDefault5)
                // LazyGridInterval takes key, span, content type and item content in that order.
                val lazyGridInterval =
                    LazyGridInterval(
                        portraitLayoutItemsDefault2,
                        lambdaLazyGridInterval,
                        portraitLayoutItemsDefault4,
                        composableLambda,
                    )
                // addInterval appends size items after the status item, so three albums give four
                // grid items and an empty list leaves only the status item.
                p0.intervals.addInterval(size, lazyGridInterval)
            }

            else -> {
                // Same steps as variant 0, but with the variant 1 helpers and status variant 0.
                val lambda = PhotoShuffleLandingScreenKtExternalSyntheticLambda18(1)
                val lambda2 = PhotoShuffleLandingScreenKtExternalSyntheticLambda28(0)
                lambda2.requestStatus = requestStatus
                lambda2.albums = albums
                LazyGridIntervalContent.`item$default`(p0, lambda, ComposableLambdaImpl(2098150298, true, lambda2))
                val list = albums.value
                val lambda3 = PhotoShuffleLandingScreenKtExternalSyntheticLambda18(2)
                val size = list.size
                val portraitLayoutItemsDefault22 = PortraitLayoutItemsDefault2(1)
                portraitLayoutItemsDefault22.key = lambda3
                portraitLayoutItemsDefault22.items = list
                val portraitLayoutItemsDefault42 = PortraitLayoutItemsDefault4(1)
                portraitLayoutItemsDefault42.items = list
                val portraitLayoutItemsDefault52 = PortraitLayoutItemsDefault5(1)
                portraitLayoutItemsDefault52.items = list
                portraitLayoutItemsDefault52.viewModel = viewModel
                portraitLayoutItemsDefault52.selectedAlbums = selectedAlbums
                val composableLambda2 = ComposableLambdaImpl(-1117249557, true, portraitLayoutItemsDefault52)
                val lazyGridInterval2 =
                    LazyGridInterval(
                        portraitLayoutItemsDefault22,
                        lambdaLazyGridInterval,
                        portraitLayoutItemsDefault42,
                        composableLambda2,
                    )
                p0.intervals.addInterval(size, lazyGridInterval2)
            }
        }
    }

    /**
     * selectedAlbums and viewModel reach only the album items, requestStatus only the status item,
     * and albums both.
     */
    lateinit var selectedAlbums: MutableState<List<PhotoShuffleAlbum>>

    lateinit var viewModel: AlbumChooserViewModel

    lateinit var albums: MutableState<List<PhotoShuffleAlbum>>

    lateinit var requestStatus: MutableState<RequestStatus>
}
