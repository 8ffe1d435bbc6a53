package com.google.android.apps.magicportrait.domain.interactor

import com.google.android.apps.magicportrait.data.repository.ForegroundOverlap
import com.google.android.apps.magicportrait.data.repository.MagicPortraitRepository
import com.google.android.apps.magicportrait.generateeffect.bgseparation.ForegroundPositionData
import com.google.android.apps.magicportrait.shared.model.KeyguardState
import com.google.android.apps.magicportrait.shared.model.position.CropModel
import com.google.android.apps.magicportrait.shared.model.position.ForegroundPositionModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex

/**
 * An interactor for Magic Portrait (MP) specific states. [MagicPortraitInteractor_Factory] assigns
 * every member from one repository.
 */
class MagicPortraitInteractor {
  lateinit var repository: MagicPortraitRepository

  /** The current layout direction. */
  lateinit var isRtl: StateFlow<Boolean>

  /** The current keyguard state. */
  lateinit var keyguardState: StateFlow<KeyguardState>

  /** The current theme style. */
  lateinit var themeStyle: Flow<Int>

  /** Whether the thermal status is considered severe or higher. */
  lateinit var isThermalStatusSevereOrHigher: Flow<Boolean>

  /** Whether power save mode is on or the thermal status is severe or higher. */
  lateinit var isDeviceUnderStress: Flow<Boolean>

  /** The custom crop model. */
  lateinit var customCropModel: StateFlow<CropModel>

  /** The custom foreground position model. */
  lateinit var customForegroundPositionModel: StateFlow<ForegroundPositionModel>

  /** The foreground position data last computed, with the id of the asset it belongs to. */
  lateinit var editedForegroundPositionData: StateFlow<Pair<Int, ForegroundPositionData>?>

  /** Held while the foreground position data is recomputed. */
  lateinit var recomputePositionDataMutex: Mutex

  /** The foreground overlap when the preview was last touched. */
  lateinit var lastPreviewForegroundOverlap: StateFlow<ForegroundOverlap?>

  fun setCustomForegroundPositionModel(model: ForegroundPositionModel) {
    repository.customForegroundPositionModel.value = model
  }
}
