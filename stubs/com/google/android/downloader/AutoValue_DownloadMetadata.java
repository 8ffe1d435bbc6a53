// Stand-in for the downloader's stored metadata of one download (not served by any registry): keeps its values.
package com.google.android.downloader;

public final class AutoValue_DownloadMetadata {
  public final long lastModifiedTimeSeconds;
  public final String contentTag;

  public AutoValue_DownloadMetadata(long lastModifiedTimeSeconds, String contentTag) {
    this.lastModifiedTimeSeconds = lastModifiedTimeSeconds;
    this.contentTag = contentTag;
  }
}
