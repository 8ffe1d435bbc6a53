// Stand-in for MDD's map of in-flight downloads (not served by any registry): one future per key, with callbacks
// told when a key is added or removed.
package com.google.android.libraries.mobiledatadownload.internal.util;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class DownloadFutureMap {
  public interface StateChangeCallbacks {
    void onAdd(String key, int newSize);

    void onRemove(String key, int newSize);
  }

  private final Executor sequentialExecutor;
  private final StateChangeCallbacks callbacks;
  private final Map<String, ListenableFuture<?>> futures = new HashMap<>();

  public DownloadFutureMap(Executor sequentialExecutor, StateChangeCallbacks callbacks) {
    this.sequentialExecutor = sequentialExecutor;
    this.callbacks = callbacks;
  }

  /** Returns the future in flight for key, or null. */
  public synchronized ListenableFuture<?> get(String key) {
    return futures.get(key);
  }

  /** Keeps future under key until it completes. */
  public synchronized void add(String key, ListenableFuture<?> future) {
    futures.put(key, future);
    callbacks.onAdd(key, futures.size());
    future.addListener(() -> remove(key, future), sequentialExecutor);
  }

  private synchronized void remove(String key, ListenableFuture<?> future) {
    if (futures.remove(key, future)) {
      callbacks.onRemove(key, futures.size());
    }
  }
}
