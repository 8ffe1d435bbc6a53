// Stand-in for MDD's time source provider (not served by any registry): the system clocks.
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import android.os.SystemClock;
import com.google.android.libraries.mobiledatadownload.TimeSource;
import dagger.internal.Provider;

public final class MainMddLibModule_ProvideTimeSourceFactory implements Provider<TimeSource> {
  @Override
  public TimeSource get() {
    return new TimeSource() {
      @Override
      public long currentTimeMillis() {
        return System.currentTimeMillis();
      }

      @Override
      public long elapsedRealtimeNanos() {
        return SystemClock.elapsedRealtimeNanos();
      }
    };
  }
}
