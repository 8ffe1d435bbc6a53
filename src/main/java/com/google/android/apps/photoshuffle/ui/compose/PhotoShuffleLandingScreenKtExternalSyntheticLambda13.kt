/*
 * Recomposes one of the two screen layouts from a view model captured in f$0 and a column count in
 * f$1. Id 0 calls PortraitLayout and any other id calls LandscapeLayout. The incoming flags are
 * ignored, and each call passes updateChangedFlags(1). f$0 is lateinit, so invoke throws if it was
 * never assigned.
 */
package com.google.android.apps.photoshuffle.ui.compose

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import com.google.android.apps.photoshuffle.ui.viewmodel.AlbumChooserViewModel

public final /* synthetic */ class `PhotoShuffleLandingScreenKt$$ExternalSyntheticLambda13`(
    @JvmField val `$r8$classId`: Byte
) : Function2<Any?, Any?, Any?> {
    lateinit var `f$0`: AlbumChooserViewModel

    @JvmField
    var `f$1`: Int = 0

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (`$r8$classId`.toInt()) {
            0 -> {
                val model = `f$0`
                val columnCount = `f$1`
                val composer = composerArg as GapComposer
                PortraitLayout(model, columnCount, composer, updateChangedFlags(1))
                return Unit
            }
            else -> {
                val model = `f$0`
                val columnCount = `f$1`
                val composer = composerArg as GapComposer
                LandscapeLayout(model, columnCount, composer, updateChangedFlags(1))
                return Unit
            }
        }
    }
}
