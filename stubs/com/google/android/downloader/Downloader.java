// Stand-in for the Android downloader (not served by any registry): keeps the values the code sets and copies
// a URL's content (any scheme java.net.URLConnection opens, e.g. https, http or file) into a stream.
package com.google.android.downloader;

import com.google.common.collect.ImmutableMap;
import com.google.common.io.ByteStreams;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executor;

public final class Downloader {
  public Object connectivityHandler;
  public Executor ioExecutor;
  public Object lock;
  public AndroidDownloaderLogger logger;
  public int maxConcurrentDownloads;
  public int numDownloadsInFlight;
  public int numDownloadsPendingConnectivity;
  public Queue queuedDownloads;
  public Map stateCallbackMap;
  public List unresolvedFutures;
  public ImmutableMap urlEngineMap;

  /** Copies the content of url into out and returns the number of bytes copied. */
  public long transfer(String url, OutputStream out) throws IOException {
    synchronized (lock) {
      numDownloadsInFlight++;
    }
    try {
      logger.logFine("Downloading " + url);
      URLConnection connection = new URL(url).openConnection();
      if (connection instanceof HttpURLConnection) {
        int status = ((HttpURLConnection) connection).getResponseCode();
        if (status >= 400) {
          throw new RequestException("HTTP status " + status + " for " + url);
        }
      }
      try (InputStream in = connection.getInputStream()) {
        return ByteStreams.copy(in, out);
      }
    } finally {
      synchronized (lock) {
        numDownloadsInFlight--;
      }
    }
  }
}
