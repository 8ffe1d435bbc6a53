package com.google.mobiledatadownload;

import com.google.protobuf.Internal;

/**
 * The numbers 0 to 20 are the values CodeVerifier.INSTANCE accepts. When adding or renumbering a
 * constant, update that switch too, or the new number is rejected.
 */
public enum LogEnumsProto$MddLibApiName$Code implements Internal.EnumLite {
  /** <code>UNKNOWN = 0;</code> */
  UNKNOWN(0),
  /** <code>ADD_FILE_GROUP = 1;</code> */
  ADD_FILE_GROUP(1),
  /** <code>GET_FILE_GROUP = 2;</code> */
  GET_FILE_GROUP(2),
  /** <code>REMOVE_FILE_GROUP = 3;</code> */
  REMOVE_FILE_GROUP(3),
  /** <code>REPORT_USAGE = 4;</code> */
  REPORT_USAGE(4),
  /** <code>CANCEL_FOREGROUND_DOWNLOAD = 5;</code> */
  CANCEL_FOREGROUND_DOWNLOAD(5),
  /** <code>DOWNLOAD_FILE_GROUP = 6;</code> */
  DOWNLOAD_FILE_GROUP(6),
  /** <code>DOWNLOAD_FILE_GROUP_WITH_FOREGROUND_SERVICE = 7;</code> */
  DOWNLOAD_FILE_GROUP_WITH_FOREGROUND_SERVICE(7),
  /** <code>IMPORT_FILES = 8;</code> */
  IMPORT_FILES(8),
  /** <code>CLEAR = 9;</code> */
  CLEAR(9),
  /** <code>GET_FILE_GROUPS_BY_FILTER = 10;</code> */
  GET_FILE_GROUPS_BY_FILTER(10),
  /** <code>MAINTENANCE = 11;</code> */
  MAINTENANCE(11),
  /** <code>REMOVE_FILE_GROUPS_BY_FILTER = 12;</code> */
  REMOVE_FILE_GROUPS_BY_FILTER(12),
  /** <code>DOWNLOAD_FILE = 13;</code> */
  DOWNLOAD_FILE(13),
  /** <code>DOWNLOAD_FILE_WITH_FOREGROUND_SERVICE = 14;</code> */
  DOWNLOAD_FILE_WITH_FOREGROUND_SERVICE(14),
  /** <code>HANDLE_TASK = 15;</code> */
  HANDLE_TASK(15),
  /** <code>SCHEDULE_PERIODIC_BACKGROUND_TASKS = 16;</code> */
  SCHEDULE_PERIODIC_BACKGROUND_TASKS(16),
  /** <code>SYNC = 17;</code> */
  SYNC(17),
  /** <code>PHENOTYPE_CLEAR_EXPERIMENT_IDS = 18;</code> */
  PHENOTYPE_CLEAR_EXPERIMENT_IDS(18),
  /** <code>PHENOTYPE_UPDATE_EXPERIMENT_IDS = 19;</code> */
  PHENOTYPE_UPDATE_EXPERIMENT_IDS(19),
  /** <code>PHENOTYPE_CLEAR_ALL = 20;</code> */
  PHENOTYPE_CLEAR_ALL(20),
  /**
   * -1 is carried by no other constant, and the verifier has no case for it, so it is never in
   * range.
   */
  UNRECOGNIZED(-1),
  ;

  public final int value;

  @Override // com.google.protobuf.Internal.EnumLite
  public final int getNumber() {
    return this.value;
  }

  LogEnumsProto$MddLibApiName$Code(int value) {
    this.value = value;
  }
}
