// Stand-in for MDD's file group populator logger (not served by any registry): writes to logcat.
package com.google.android.libraries.mobiledatadownload.logger;

import android.util.Log;

public final class FileGroupPopulatorLogger {
  public void logRefreshResult(String manifestId, Throwable failure) {
    if (failure == null) {
      Log.d("FileGroupPopulator", "Refreshed file groups from manifest " + manifestId);
    } else {
      Log.w("FileGroupPopulator", "Failed to refresh file groups from manifest " + manifestId, failure);
    }
  }
}
