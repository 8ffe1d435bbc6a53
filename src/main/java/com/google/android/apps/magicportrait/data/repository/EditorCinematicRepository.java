package com.google.android.apps.magicportrait.data.repository;

import com.google.android.apps.magicportrait.shared.model.CinematicAssetsModel;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.flow.ChannelAsFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

/** Repository that is used to store cinematic models & data between editor & cinematic engine. */
public final class EditorCinematicRepository {
  public StateFlowImpl cinematicAssetsStored;
  public BufferedChannel cinematicAssetsChannel;
  public StateFlowImpl isCinematicEnabled;
  public ChannelAsFlow cinematicAssets;
  public StateFlowImpl cinematicAssetsStatus;
  public StateFlowImpl cinematicModelStatus;
  public StateFlowImpl cinematicGenerationError;
  /**
   * Volatile, so a model written on one thread is seen by reads on other threads; read-then-write
   * sequences are still not atomic.
   */
  public volatile CinematicAssetsModel loadedLightCinematicAssets;

}
