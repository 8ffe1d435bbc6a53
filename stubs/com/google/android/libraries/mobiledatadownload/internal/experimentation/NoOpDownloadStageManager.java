// Stand-in for MDD's download stage manager without experiments (not served by any registry): nothing to do.
package com.google.android.libraries.mobiledatadownload.internal.experimentation;

public final class NoOpDownloadStageManager {
}
