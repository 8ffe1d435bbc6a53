package com.google.mobiledatadownload;

import com.google.protobuf.Internal;

/**
 * The numbers 0 to 9 are what CodeVerifier.RESULT_INSTANCE accepts. Add a matching case there with
 * any new constant.
 */
public enum LogEnumsProto$MddLibApiResult$Code implements Internal.EnumLite {
  /** <code>RESULT_UNKNOWN = 0;</code> */
  RESULT_UNKNOWN(0),
  /** <code>RESULT_SUCCESS = 1;</code> */
  RESULT_SUCCESS(1),
  /** <code>RESULT_FAILURE = 2;</code> */
  RESULT_FAILURE(2),
  /** <code>RESULT_CANCELLED = 3;</code> */
  RESULT_CANCELLED(3),
  /** <code>RESULT_INTERRUPTED = 4;</code> */
  RESULT_INTERRUPTED(4),
  /** <code>RESULT_IO_ERROR = 5;</code> */
  RESULT_IO_ERROR(5),
  /** <code>RESULT_ILLEGAL_STATE = 6;</code> */
  RESULT_ILLEGAL_STATE(6),
  /** <code>RESULT_ILLEGAL_ARGUMENT = 7;</code> */
  RESULT_ILLEGAL_ARGUMENT(7),
  /** <code>RESULT_UNSUPPORTED_OPERATION = 8;</code> */
  RESULT_UNSUPPORTED_OPERATION(8),
  /** <code>RESULT_DOWNLOAD_ERROR = 9;</code> */
  RESULT_DOWNLOAD_ERROR(9),
  /**
   * The verifier has no case for -1, so it never counts as in range.
   */
  UNRECOGNIZED(-1),
  ;

  public final int value;

  @Override // com.google.protobuf.Internal.EnumLite
  public final int getNumber() {
    return this.value;
  }

  LogEnumsProto$MddLibApiResult$Code(int value) {
    this.value = value;
  }
}
