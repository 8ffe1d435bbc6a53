/*
 * Holds the cinematic editor's state in public fields: an interactor plus StateFlows for whether
 * the effect is enabled, asset status, model status and generation error.
 */
package com.google.android.apps.magicportrait.ui.viewmodel;

import com.google.android.apps.magicportrait.domain.interactor.EditorCinematicInteractor;
import com.google.android.apps.magicportrait.generateeffect.cinematic.CinematicModelStatus;
import com.google.android.apps.magicportrait.shared.model.CinematicAssetsGenerationError;
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus;

import kotlinx.coroutines.flow.StateFlow;

public final class CinematicEditorViewModel {

  public EditorCinematicInteractor interactor;
  /**
   * StateFlow is read-only, so holders can observe these values but cannot emit.
   */
  public StateFlow<Boolean> isCinematicEnabled;
  public StateFlow<EffectAssetsStatus> cinematicAssetsStatus;
  public StateFlow<CinematicModelStatus> cinematicModelStatus;
  public StateFlow<CinematicAssetsGenerationError> cinematicGenerationError;
}
