/*
 * Holds the portrait's shared state as mutable state flows: layout direction, keyguard state,
 * crop, foreground position, edited position data, overlap and theme style. It also turns
 * power-save and thermal callbacks into cold flows. Every lateinit field must be assigned before
 * it is read, and the factory does this. Each read of isPowerSaveMode or thermalStatus builds a
 * new callbackFlow, so each collector registers its own listener and removes it when its
 * collection ends.
 */
package com.google.android.apps.magicportrait.data.repository

import android.app.ThemeManager
import android.os.PowerManager
import com.google.android.apps.magicportrait.generateeffect.bgseparation.ForegroundPositionData
import com.google.android.apps.magicportrait.shared.model.KeyguardState
import com.google.android.apps.magicportrait.shared.model.position.CropModel
import com.google.android.apps.magicportrait.shared.model.position.ForegroundPositionModel
import com.google.android.torus.utils.broadcast.PowerSaveController
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow

class MagicPortraitRepository {

    /**
     * Reading a lateinit field before it is assigned throws UninitializedPropertyAccessException.
     */
    public lateinit var powerManager: PowerManager

    public lateinit var powerSaveModeController: PowerSaveController

    @JvmField
    public var themeManager: ThemeManager? = null

    public lateinit var isRtl: MutableStateFlow<Boolean>

    public lateinit var keyguardState: MutableStateFlow<KeyguardState>

    public lateinit var customCropModel: MutableStateFlow<CropModel>

    public lateinit var customForegroundPositionModel: MutableStateFlow<ForegroundPositionModel>

    /**
     * Nullable, and starts at null, so collectors must handle the case where no data has been set
     * yet.
     */
    public lateinit var editedForegroundPositionData: MutableStateFlow<Pair<Int, ForegroundPositionData>?>

    public lateinit var lastPreviewForegroundOverlap: MutableStateFlow<ForegroundOverlap?>

    public lateinit var themeStyle: Flow<Int>

    /** Emits the current power save state first, then every change. */
    public val isPowerSaveMode: Flow<Boolean>
        get() = callbackFlow {
            // ensure listener is unregistered in awaitClose.
            val powerSaveModeListener = object : PowerSaveController.PowerSaveListener {
                override fun onPowerSaveModeChanged(isPowerSaving: Boolean) {
                    // trySend does not suspend, so it can be called from the callback; if the
                    // flow's buffer is full, the value is dropped instead of blocking.
                    trySend(isPowerSaving)
                }
            }
            // The listener is registered before start and the current value is read after, so a
            // change made during start is still delivered, though it may appear next to the
            // initial value.
            powerSaveModeController.run {
                registerListener(powerSaveModeListener)
                start(true)
                trySend(isPowerSaving)
            }
            // awaitClose keeps the producer alive until the collector cancels. Its block then
            // undoes both the registration and the start.
            awaitClose {
                powerSaveModeController.run {
                    unregisterListener(powerSaveModeListener)
                    stop()
                }
            }
        }

    /** Emits the current thermal status first, then every change. */
    public val thermalStatus: Flow<Int>
        get() = callbackFlow {
            // initial thermal status
            trySend(powerManager.getCurrentThermalStatus())

            // Listen to changes and send out their thermal status.
            // ensure that this listener is unregistered in awaitClose.
            val thermalStatusListener =
                    PowerManager.OnThermalStatusChangedListener { status -> trySend(status) }
            // The current status has already been sent before this listener is added, so the
            // collector's first value never waits for a change.
            powerManager.addThermalStatusListener(thermalStatusListener)

            awaitClose {
                // Removing the listener here stops callbacks from sending into a closed flow once
                // collection ends.
                powerManager.removeThermalStatusListener(thermalStatusListener)
            }
        }
}
