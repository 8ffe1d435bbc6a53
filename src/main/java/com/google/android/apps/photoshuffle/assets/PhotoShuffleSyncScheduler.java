/*
 * Holds a context and a shared flow for sync-completed events; it has no methods.
 */
package com.google.android.apps.photoshuffle.assets;

import android.content.Context;

import kotlinx.coroutines.flow.SharedFlowImpl;

public final class PhotoShuffleSyncScheduler {
  public SharedFlowImpl _syncCompletedEvent;

  public Context context;
}
