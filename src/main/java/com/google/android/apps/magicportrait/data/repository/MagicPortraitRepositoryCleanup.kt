/*
 * Removes one of the repository's listeners, chosen by classId: 0 is the theme settings listener,
 * 1 is the power save listener, and any other value is the thermal status listener. Both fields
 * must be set first. The listener must be the type its branch casts to, or the cast throws a
 * ClassCastException.
 */
package com.google.android.apps.magicportrait.data.repository

class MagicPortraitRepositoryCleanup(val classId: Byte): () -> Unit {
    lateinit var repository: MagicPortraitRepository
    lateinit var listener: Any

    override fun invoke() =
        when (classId) {
            0.toByte() ->
                    repository.themeManager!!.removeOnThemeSettingsChangedListener(
                        listener as MagicPortraitRepositoryThemeStyleListener,
                    )
            1.toByte() -> {
                val powerSaveModeController = repository.powerSaveModeController
                powerSaveModeController.unregisterListener(
                    listener as MagicPortraitRepositoryPowerSaveListener,
                )
                // Besides unregistering, this branch also stops the power save controller.
                powerSaveModeController.stop()
            }
            else ->
                    repository.powerManager.removeThermalStatusListener(
                        listener as MagicPortraitRepositoryThermalStatusListener,
                    )
        }
}
