// Stand-in for the downloader's error details value (not served by any registry): keeps the values of its builder.
package com.google.android.downloader;

public final class AutoValue_ErrorDetails extends ErrorDetails {
  public final int internalErrorCode;
  public final String errorMessage;
  public final int httpStatusCode;
  public final boolean retryableAsIs;

  AutoValue_ErrorDetails(int internalErrorCode, String errorMessage, int httpStatusCode, boolean retryableAsIs) {
    this.internalErrorCode = internalErrorCode;
    this.errorMessage = errorMessage;
    this.httpStatusCode = httpStatusCode;
    this.retryableAsIs = retryableAsIs;
  }

  @Override
  public String toString() {
    return "ErrorDetails{internalErrorCode=" + internalErrorCode + ", errorMessage=" + errorMessage
        + ", httpStatusCode=" + httpStatusCode + ", retryableAsIs=" + retryableAsIs + "}";
  }
}
