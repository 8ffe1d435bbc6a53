package com.google.android.apps.magicportrait.ui.compose.components

// Invokes the wrapped callback; kind only tells the call sites apart.
class InvokeCallback(private val kind: Int, private val target: Function0<Unit>) : Function0<Unit> {
    /**
     * kind is never read, so every instance behaves the same.
     */
    override fun invoke() {
        target.invoke()
    }
}
