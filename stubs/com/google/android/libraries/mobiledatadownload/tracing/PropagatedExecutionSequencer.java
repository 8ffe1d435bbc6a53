// Stand-in for MDD's execution sequencer (not served by any registry): runs the submitted tasks one after
// another, on Guava's ExecutionSequencer.
package com.google.android.libraries.mobiledatadownload.tracing;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ExecutionSequencer;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

public final class PropagatedExecutionSequencer {
  private final ExecutionSequencer sequencer = ExecutionSequencer.create();

  public static PropagatedExecutionSequencer create() {
    return new PropagatedExecutionSequencer();
  }

  public <T> ListenableFuture<T> submitAsync(AsyncCallable<T> callable, Executor executor) {
    return sequencer.submitAsync(callable, executor);
  }
}
