package com.google.android.apps.magicportrait.domain.interactor

import android.os.PowerManager
import com.google.android.apps.magicportrait.data.repository.MagicPortraitRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/** An interactor for Magic Portrait (MP) specific states. */
class MagicPortraitInteractor(val repository: MagicPortraitRepository) {
  /** The current layout direction. */
  val isRtl: StateFlow<Boolean> = repository.isRtl.asStateFlow()

  /** The current keyguard state. */
  val keyguardState = repository.keyguardState.asStateFlow()

  /** The current theme style. */
  val themeStyle = repository.themeStyle

  /** Whether the thermal status is considered severe or higher. */
  val isThermalStatusSevereOrHigher: Flow<Boolean> =
    repository.thermalStatus.map { status -> status >= PowerManager.THERMAL_STATUS_SEVERE }

  /** Whether power save mode is on or the thermal status is severe or higher. */
  val isDeviceUnderStress: Flow<Boolean> =
    combine(repository.isPowerSaveMode(), isThermalStatusSevereOrHigher) { isPowerSave, isSevereThermal ->
        isPowerSave || isSevereThermal
      }

  /** The custom crop model. */
  val customCropModel = repository.customCropModel.asStateFlow()
}
