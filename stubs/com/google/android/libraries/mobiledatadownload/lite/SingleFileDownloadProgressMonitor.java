// Stand-in for MDD lite's single file progress monitor interface (not served by any registry).
package com.google.android.libraries.mobiledatadownload.lite;

public interface SingleFileDownloadProgressMonitor {
}
