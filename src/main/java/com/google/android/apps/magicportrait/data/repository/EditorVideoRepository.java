package com.google.android.apps.magicportrait.data.repository;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Repository that is used to store and provide access to prefab list & active prefab effect for
 * engine rendering.
 */
public final class EditorVideoRepository {
  /**
   * AtomicBoolean, so several threads can test and set the first-launch flag in one atomic step.
   */
  public AtomicBoolean isFirstLaunch;
  public SharedFlowImpl showVideoGenerationNotificationEvent;
  public StateFlowImpl activeCinemagraphEffect;
  public StateFlowImpl activeCinemagraphPrefabId;
  public StateFlowImpl cinemagraphVideoStatusMap;
  public StateFlowImpl cinemagraphPrefabs;
  public StateFlowImpl waitingForPrefabList;
  public StateFlowImpl isAnimateTabDefault;

}
