/*
 * Feeds theme style values into a producer scope. With a theme manager, it sends the current style
 * and then registers a listener that holds this scope. It stays suspended until the channel
 * closes, and the listener is removed at that point.
 */
package com.google.android.apps.magicportrait.data.repository

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Int>.collectThemeStyle(repository: MagicPortraitRepository) {
    val themeManager = repository.themeManager
    if (themeManager == null) {
        // Without a theme manager a fixed default style is emitted.
        trySend(1)
        awaitClose { /* Do nothing */ }
    } else {
        val listener = MagicPortraitRepositoryThemeStyleListener()
        listener.producerScope = this
        // The current style is sent before registering, so collectors get a value right away.
        // trySend does not suspend.
        trySend(themeManager.themeSettingsOrDefault.themeStyle())
        repository.themeManager!!.addOnThemeSettingsChangedListener(
            MagicPortraitRepositoryThemeStyle2,
            listener,
        )
        awaitClose { repository.themeManager!!.removeOnThemeSettingsChangedListener(listener) }
    }
}
