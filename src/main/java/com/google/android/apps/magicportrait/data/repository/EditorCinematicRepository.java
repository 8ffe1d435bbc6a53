/*
 * Groups the editor's cinematic state as public, unassigned fields: state flows for the stored,
 * enabled, status, model-status and error values, a channel and a flow of asset models, and one
 * volatile model slot. Nothing here creates or links them, so whoever builds the instance must
 * assign each field, or reads will hit null.
 */
package com.google.android.apps.magicportrait.data.repository;

import com.google.android.apps.magicportrait.generateeffect.cinematic.CinematicModelStatus;
import com.google.android.apps.magicportrait.shared.model.CinematicAssetsGenerationError;
import com.google.android.apps.magicportrait.shared.model.CinematicAssetsModel;
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

/** Repository that is used to store cinematic models & data between editor & cinematic engine. */
public final class EditorCinematicRepository {
  public MutableStateFlow<Boolean> cinematicAssetsStored;
  public Channel<CinematicAssetsModel> cinematicAssetsChannel;
  public MutableStateFlow<Boolean> isCinematicEnabled;
  public Flow<CinematicAssetsModel> cinematicAssets;
  public MutableStateFlow<EffectAssetsStatus> cinematicAssetsStatus;
  public MutableStateFlow<CinematicModelStatus> cinematicModelStatus;
  public MutableStateFlow<CinematicAssetsGenerationError> cinematicGenerationError;
  /**
   * Volatile, so a model written on one thread is seen by reads on other threads without a lock.
   */
  public volatile CinematicAssetsModel loadedLightCinematicAssets;

}
