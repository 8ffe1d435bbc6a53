// Stand-in for the kinds of MDD foreground download keys (not served by any registry).
package com.google.android.libraries.mobiledatadownload.foreground;

public enum ForegroundDownloadKey$Kind {
  FILE_GROUP
}
