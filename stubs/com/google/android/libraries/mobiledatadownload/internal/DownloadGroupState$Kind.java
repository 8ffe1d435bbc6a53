// Stand-in for the kinds of MDD download group states (not served by any registry).
package com.google.android.libraries.mobiledatadownload.internal;

public enum DownloadGroupState$Kind {
  PENDING_GROUP,
  DOWNLOADED_GROUP,
  IN_PROGRESS_FUTURE
}
