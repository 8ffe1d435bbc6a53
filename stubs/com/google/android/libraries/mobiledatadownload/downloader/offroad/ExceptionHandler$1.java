// Stand-in for the default internal exception handler of MDD's offroad downloader (not served by any
// registry): describes a failure by its exception.
package com.google.android.libraries.mobiledatadownload.downloader.offroad;

public final class ExceptionHandler$1 {
  public String describe(Throwable throwable) {
    return throwable.getClass().getSimpleName() + ": " + throwable.getMessage();
  }
}
