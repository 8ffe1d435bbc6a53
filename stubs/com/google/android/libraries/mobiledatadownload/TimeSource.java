// Stand-in for MDD's clock (not served by any registry).
package com.google.android.libraries.mobiledatadownload;

public interface TimeSource {
  long currentTimeMillis();

  long elapsedRealtimeNanos();
}
