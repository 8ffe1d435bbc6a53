package com.google.android.downloader;

import java.io.IOException;

/** Represents a request failure, carrying its {@link ErrorDetails}. */
public final class RequestException extends IOException {
  public final ErrorDetails errorDetails;

  public RequestException(String message) {
    super(message);
    // Builder defaults: no internal error code, empty message, no HTTP status, not retryable.
    AutoValue_ErrorDetails$Builder builder = new AutoValue_ErrorDetails$Builder();
    builder.internalErrorCode = 0;
    // Bit 1 records that the internal error code default above has been assigned.
    byte set = (byte) (builder.set$0 | 1);
    builder.errorMessage = "";
    builder.httpStatusCode = -1;
    builder.retryableAsIs = false;
    // Bits 2 and 4 record the other two primitive defaults as assigned.
    builder.set$0 = (byte) ((byte) (set | 2) | 4);
    // A null message is stored as an empty string.
    builder.errorMessage = message != null ? message : "";
    this.errorDetails = builder.build();
  }

  public RequestException(AutoValue_ErrorDetails errorDetails) {
    this.errorDetails = errorDetails;
  }

  public RequestException(Throwable cause) {
    super(cause);
    // cause must be non-null; a cause without a message yields an empty error message.
    String message = cause.getMessage();
    // Builder defaults: no internal error code, empty message, no HTTP status, not retryable.
    AutoValue_ErrorDetails$Builder builder = new AutoValue_ErrorDetails$Builder();
    builder.internalErrorCode = 0;
    byte set = (byte) (builder.set$0 | 1);
    builder.errorMessage = "";
    builder.httpStatusCode = -1;
    builder.retryableAsIs = false;
    builder.set$0 = (byte) ((byte) (set | 2) | 4);
    builder.errorMessage = message != null ? message : "";
    this.errorDetails = builder.build();
  }

  @Override
  public final String getMessage() {
    return super.getMessage() + "; " + errorDetails;
  }
}
