/*
 * Assembles a MagicPortraitRepository. It takes the power manager, power-save controller and
 * nullable theme manager from providers, gives each state flow its starting value, and builds
 * themeStyle as a callback flow over the theme manager. Setting every lateinit field here is what
 * makes the repository's getters and flows usable. Each call returns a fresh repository with fresh
 * flows. Only the theme manager comes through a DoubleCheck, so that value may be shared across
 * calls.
 */
package com.google.android.apps.magicportrait.data.repository

import android.app.ThemeManager
import android.content.ContentResolver
import android.content.theming.ThemeSettings
import android.os.PowerManager
import com.google.android.apps.magicportrait.generateeffect.bgseparation.ForegroundPositionData
import com.google.android.apps.magicportrait.shared.model.KeyguardState
import com.google.android.apps.magicportrait.shared.model.position.CropModel
import com.google.android.apps.magicportrait.shared.model.position.ForegroundPositionModel
import com.google.android.torus.utils.broadcast.PowerSaveController
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import java.util.concurrent.Executor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

public class MagicPortraitRepository_Factory : Provider<MagicPortraitRepository> {
    public lateinit var contentResolverProvider: Provider<ContentResolver>;

    public lateinit var powerManagerProvider: Provider<PowerManager>;

    public lateinit var powerSaveModeControllerProvider: Provider<PowerSaveController>;

    /**
     * DoubleCheck caches the first value it produces, so repeated get calls return the same theme
     * manager, or the same null.
     */
    public lateinit var themeManagerProvider: DoubleCheck<ThemeManager?>;

    override fun `get`(): MagicPortraitRepository {
        val powerManager: PowerManager = powerManagerProvider.get()
        // The content resolver is requested but not kept by the repository.
        val contentResolver: ContentResolver = contentResolverProvider.get()
        val powerSaveModeController: PowerSaveController = powerSaveModeControllerProvider.get()
        // Null is allowed here; themeStyle checks for it at collection time instead of failing at
        // construction.
        val themeManager: ThemeManager? = themeManagerProvider.get()
        val magicPortraitRepository = MagicPortraitRepository()
        magicPortraitRepository.powerManager = powerManager
        magicPortraitRepository.powerSaveModeController = powerSaveModeController
        magicPortraitRepository.themeManager = themeManager
        val `isRtl`: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(false)
        magicPortraitRepository.isRtl = `isRtl`
        val `keyguardState`: MutableStateFlow<KeyguardState> =
                MutableStateFlow<KeyguardState>(KeyguardState.GONE)
        magicPortraitRepository.keyguardState = `keyguardState`
        val `customCropModel`: MutableStateFlow<CropModel> =
                MutableStateFlow<CropModel>(CropModel.DEFAULT)
        magicPortraitRepository.customCropModel = `customCropModel`
        val `customForegroundPositionModel`: MutableStateFlow<ForegroundPositionModel> =
                MutableStateFlow<ForegroundPositionModel>(ForegroundPositionModel.Undefined)
        magicPortraitRepository.customForegroundPositionModel = `customForegroundPositionModel`
        val `editedForegroundPositionData`: MutableStateFlow<Pair<Int, ForegroundPositionData>?> =
                MutableStateFlow<Pair<Int, ForegroundPositionData>?>(null)
        magicPortraitRepository.editedForegroundPositionData = `editedForegroundPositionData`
        val `lastPreviewForegroundOverlap`: MutableStateFlow<ForegroundOverlap?> =
                MutableStateFlow<ForegroundOverlap?>(null)
        magicPortraitRepository.lastPreviewForegroundOverlap = `lastPreviewForegroundOverlap`
        // The flow is cold, so this block runs once per collector. The CONFLATED buffer keeps only
        // the newest style for a slow collector: if styles 2 then 3 arrive before it resumes, it
        // receives only 3.
        magicPortraitRepository.themeStyle = callbackFlow<Int> {
            // The field is read when collection starts, not when the factory runs, so a later
            // assignment to themeManager affects later collectors.
            val currentThemeManager = magicPortraitRepository.themeManager
            if (currentThemeManager == null) {
                // Without a theme manager, emit style 1 once and stay open until closed.
                trySend(1)
                // There is no listener to remove, so the close block is empty; it only keeps the
                // flow open.
                awaitClose {}
            } else {
                val themeSettingsListener = object : ThemeManager.OnThemeSettingsChangedListener {
                    override fun onThemeSettingsChanged(
                        oldSettings: ThemeSettings?,
                        newSettings: ThemeSettings?,
                    ) {
                        // A change reported with null new settings emits nothing, so collectors
                        // keep the last style.
                        if (newSettings != null) {
                            trySend(newSettings.themeStyle())
                        }
                    }
                }
                // The current style is sent before the listener is added, so a collector gets a
                // value right away even if the theme never changes.
                trySend(currentThemeManager.getThemeSettingsOrDefault().themeStyle())
                currentThemeManager.addOnThemeSettingsChangedListener(
                        Executor { command -> command.run() }, themeSettingsListener)
                awaitClose {
                    currentThemeManager.removeOnThemeSettingsChangedListener(themeSettingsListener)
                }
            }
        }.buffer(Channel.CONFLATED)
        return magicPortraitRepository
    }
}
