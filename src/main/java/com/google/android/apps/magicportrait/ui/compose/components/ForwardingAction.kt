package com.google.android.apps.magicportrait.ui.compose.components

import kotlin.Unit

/**
 * Thin delegate [Function0] that calls through to a provided action lambda.
 */
internal class ForwardingAction(private val delegate: Function0<Unit>) : Function0<Unit> {

    /**
     * Adds nothing beyond the call; callers remember one per delegate.
     */
    override fun invoke() {
        delegate.invoke()
    }
}
