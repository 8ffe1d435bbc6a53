// Stand-in for the Android downloader's logger (not served by any registry): writes to logcat.
package com.google.android.downloader;

import android.util.Log;

public final class AndroidDownloaderLogger {
  public void logFine(String message) {
    Log.d("Downloader", message);
  }
}
