// Stand-in for the kinds of download metadata kept per Uri (not served by any registry).
package com.google.android.libraries.mobiledatadownload.file.integration.downloader;

public enum SharedPreferencesDownloadMetadata$Key {
  CONTENT_TAG,
  LAST_MODIFIED_TIME_SECS
}
