// Stand-in for the builder of the downloader's error details (not served by any registry). set$0 holds one bit
// per primitive property that was set (1: internalErrorCode, 2: httpStatusCode, 4: retryableAsIs).
package com.google.android.downloader;

public final class AutoValue_ErrorDetails$Builder {
  public int internalErrorCode;
  public String errorMessage;
  public int httpStatusCode;
  public boolean retryableAsIs;
  public byte set$0;

  public AutoValue_ErrorDetails build() {
    if (set$0 != 7 || errorMessage == null) {
      throw new IllegalStateException("Missing required properties of ErrorDetails");
    }
    return new AutoValue_ErrorDetails(internalErrorCode, errorMessage, httpStatusCode, retryableAsIs);
  }
}
