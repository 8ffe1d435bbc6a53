/*
 * Groups video editing state as public, unassigned fields: the prefab list, the active cinemagraph
 * and its prefab id, and a map from string id to video status. There are also boolean flags and a
 * notification event flow. Whoever builds the instance must assign every field before use.
 */
package com.google.android.apps.magicportrait.data.repository;

import com.google.android.apps.magicportrait.shared.model.CinemagraphVideoStatus;
import com.google.android.apps.magicportrait.shared.model.PrefabModel;
import com.google.android.apps.magicportrait.shared.model.cinemagraph.Cinemagraph;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Repository that is used to store and provide access to prefab list & active prefab effect for
 * engine rendering.
 */
public final class EditorVideoRepository {
  /**
   * An AtomicBoolean, so threads can test and clear the flag in one atomic step.
   */
  public AtomicBoolean isFirstLaunch;
  /**
   * Emits Unit, which carries no data; each emission is only a signal to show the notification.
   */
  public MutableSharedFlow<Unit> showVideoGenerationNotificationEvent;
  public MutableStateFlow<Cinemagraph> activeCinemagraphEffect;
  public MutableStateFlow<String> activeCinemagraphPrefabId;
  public MutableStateFlow<Map<String, CinemagraphVideoStatus>> cinemagraphVideoStatusMap;
  public MutableStateFlow<List<PrefabModel>> cinemagraphPrefabs;
  public MutableStateFlow<Boolean> waitingForPrefabList;
  public MutableStateFlow<Boolean> isAnimateTabDefault;

}
