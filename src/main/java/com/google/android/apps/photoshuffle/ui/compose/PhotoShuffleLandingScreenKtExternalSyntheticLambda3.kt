/*
 * One callback type with three behaviours chosen by variant, each reading captured as a different
 * type. Variant 0 passes a Boolean consent answer into a coroutine launched in the view model's
 * interactor scope. Variant 1 calls a stored no-argument callback. Any other variant configures a
 * Glide request for an album thumbnail. A captured value of the wrong type for the variant throws
 * ClassCastException at invoke.
 */
package com.google.android.apps.photoshuffle.ui.compose

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.gif.GifOptions
import com.google.android.apps.magicportrait.R
import com.google.android.apps.photoshuffle.domain.interactor.`AlbumChooserInteractor$downloadOnMobileConsentReceived$1`
import com.google.android.apps.photoshuffle.ui.viewmodel.AlbumChooserViewModel

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PhotoShuffleLandingScreenKtExternalSyntheticLambda3(val variant: Byte) : (Any?) -> Any? {
    var captured: Any? = null

    override fun invoke(p1: Any?): Any? =
        when (variant.toInt()) {
            0 -> {
                val viewModel = captured as AlbumChooserViewModel
                val consented = p1 as Boolean
                // launch returns at once without waiting for the work, and invoke returns Unit.
                val interactor = viewModel.interactor
                // Runs the interactor's consent handling in its own scope
                interactor.interactorScope.launch(
                    block = `AlbumChooserInteractor$downloadOnMobileConsentReceived$1`(interactor, consented, null)
                        as (suspend CoroutineScope.() -> Unit)
                )
                Unit
            }
            1 -> {
                val onSkip = captured as () -> Unit
                onSkip()
                Unit
            }
            else -> {
                // If captured is null or names a missing file, the thumbnail argument is null and
                // only the main request loads, with ps_thumbnail shown while loading and on error.
                val localThumbnail = captured as File?
                @Suppress("UNCHECKED_CAST")
                val requestBuilder = p1 as RequestBuilder<Any>
                requestBuilder
                    .transform(CenterCrop())
                    .set(GifOptions.DISABLE_ANIMATION, true)
                    .thumbnail(
                        if (localThumbnail != null && localThumbnail.exists()) {
                            // clone leaves the main builder's model untouched, since loadGeneric
                            // replaces the model of the builder it is called on.
                            requestBuilder
                                .clone()
                                .loadGeneric(localThumbnail)
                                .transform(CenterCrop())
                                .set(GifOptions.DISABLE_ANIMATION, true)
                        } else {
                            null
                        }
                    )
                    .error(R.drawable.ps_thumbnail)
                    .placeholder(R.drawable.ps_thumbnail)
            }
        }
}
