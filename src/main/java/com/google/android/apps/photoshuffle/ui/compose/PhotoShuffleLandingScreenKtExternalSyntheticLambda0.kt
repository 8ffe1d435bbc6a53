/*
 * A no-argument function whose invoke does nothing and always returns Unit.
 */
package com.google.android.apps.photoshuffle.ui.compose

public final /* synthetic */ class `PhotoShuffleLandingScreenKt$$ExternalSyntheticLambda0` : Function0<Any?> {
    override fun invoke(): Any? {
        return Unit
    }
}
