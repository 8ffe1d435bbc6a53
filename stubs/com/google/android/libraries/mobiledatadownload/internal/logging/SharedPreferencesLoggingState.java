// Stand-in for MDD's logging state store (not served by any registry): keeps the values the wiring sets.
package com.google.android.libraries.mobiledatadownload.internal.logging;

import com.google.android.libraries.mobiledatadownload.TimeSource;
import com.google.android.libraries.mobiledatadownload.tracing.PropagatedExecutionSequencer;
import com.google.common.base.Supplier;
import java.util.Random;
import java.util.concurrent.Executor;

public final class SharedPreferencesLoggingState {
  public Executor backgroundExecutor;
  public PropagatedExecutionSequencer futureSerializer;
  public Random random;
  public Supplier sharedPrefs;
  public TimeSource timeSource;
}
