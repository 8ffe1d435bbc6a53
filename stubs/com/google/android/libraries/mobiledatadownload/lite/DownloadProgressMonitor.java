// Stand-in for MDD lite's download progress monitor (not served by any registry): keeps its counters map.
package com.google.android.libraries.mobiledatadownload.lite;

import java.util.Map;

public final class DownloadProgressMonitor {
  public Map uriToDownloadedBytesCounter;
}
