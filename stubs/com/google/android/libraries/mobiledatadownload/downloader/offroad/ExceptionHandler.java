// Stand-in for the exception handler of MDD's offroad downloader (not served by any registry): turns a failure
// into the IOException the download fails with.
package com.google.android.libraries.mobiledatadownload.downloader.offroad;

import java.io.IOException;

public final class ExceptionHandler {
  public ExceptionHandler$1 internalExceptionHandler;

  public IOException mapToDownloadException(String message, Throwable throwable) {
    return new IOException(message + " (" + internalExceptionHandler.describe(throwable) + ")", throwable);
  }
}
