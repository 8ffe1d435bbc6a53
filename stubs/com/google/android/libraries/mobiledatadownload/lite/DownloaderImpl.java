// Stand-in for MDD lite's single file downloader (not served by any registry): keeps the values it is given.
package com.google.android.libraries.mobiledatadownload.lite;

import android.content.Context;
import com.google.common.base.Optional;
import java.util.concurrent.Executor;

public final class DownloaderImpl {
  public final Context context;
  public final Optional foregroundDownloadServiceClassOptional;
  public final Executor sequentialControlExecutor;

  public DownloaderImpl(Context context, Optional foregroundDownloadServiceClassOptional, Executor sequentialControlExecutor) {
    this.context = context;
    this.foregroundDownloadServiceClassOptional = foregroundDownloadServiceClassOptional;
    this.sequentialControlExecutor = sequentialControlExecutor;
  }
}
