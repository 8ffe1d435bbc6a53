/*
 * Holds a context and a shared flow for sync-completed events; it has no methods.
 */
package com.google.android.apps.photoshuffle.assets;

import android.content.Context;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class PhotoShuffleSyncScheduler {
  public MutableSharedFlow<String> _syncCompletedEvent;

  public Context context;
}
