/*
 * Checks whether an integer is a defined number of one of two protobuf enums, MddLibApiName codes
 * or MddLibApiResult codes, through protobuf's Internal.EnumVerifier interface. The final classId
 * field picks the enum, and the two shared instances cover both choices. isInRange runs a switch
 * that maps the number to the enum constant with that value and answers true only when a constant
 * was found. Neither switch has a case for UNRECOGNIZED's number -1, so that value is always
 * rejected.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.Internal;

public final class LogEnumsProto$MddLibApiName$Code$CodeVerifier implements Internal.EnumVerifier {
   /**
    * Uses classId 0, so it accepts API-name numbers 0 through 20.
    */
   public static final LogEnumsProto$MddLibApiName$Code$CodeVerifier INSTANCE = new LogEnumsProto$MddLibApiName$Code$CodeVerifier((byte)0);
   /**
    * Uses classId 1, so it accepts result numbers 0 through 9.
    */
   public static final LogEnumsProto$MddLibApiName$Code$CodeVerifier RESULT_INSTANCE = new LogEnumsProto$MddLibApiName$Code$CodeVerifier((byte)1);
   // 0 checks MddLibApiName codes, any other value checks MddLibApiResult codes.
   public final byte classId;

   /**
    * Any nonzero byte picks the result table, so a verifier built with 5 behaves exactly like
    * RESULT_INSTANCE.
    */
   public LogEnumsProto$MddLibApiName$Code$CodeVerifier(byte classId) {
      this.classId = classId;
   }

   @Override
   public final boolean isInRange(int number) {
      byte classId = this.classId;
      Enum code = null;
      // For example, 10 with RESULT_INSTANCE lands in this branch, finds no case and returns
      // false, while INSTANCE maps 10 to GET_FILE_GROUPS_BY_FILTER and returns true.
      if (classId != 0) {
         switch(number) {
         case 0:
            code = LogEnumsProto$MddLibApiResult$Code.RESULT_UNKNOWN;
            break;
         case 1:
            code = LogEnumsProto$MddLibApiResult$Code.RESULT_SUCCESS;
            break;
         case 2:
            code = LogEnumsProto$MddLibApiResult$Code.RESULT_FAILURE;
            break;
         case 3:
            code = LogEnumsProto$MddLibApiResult$Code.RESULT_CANCELLED;
            break;
         case 4:
            code = LogEnumsProto$MddLibApiResult$Code.RESULT_INTERRUPTED;
            break;
         case 5:
            code = LogEnumsProto$MddLibApiResult$Code.RESULT_IO_ERROR;
            break;
         case 6:
            code = LogEnumsProto$MddLibApiResult$Code.RESULT_ILLEGAL_STATE;
            break;
         case 7:
            code = LogEnumsProto$MddLibApiResult$Code.RESULT_ILLEGAL_ARGUMENT;
            break;
         case 8:
            code = LogEnumsProto$MddLibApiResult$Code.RESULT_UNSUPPORTED_OPERATION;
            break;
         case 9:
            code = LogEnumsProto$MddLibApiResult$Code.RESULT_DOWNLOAD_ERROR;
            break;
         // Numbers above 9 and all negatives, including -1, leave code null here.
         default:
            break;
         }
      } else {
         // Each case mirrors one MddLibApiName constant, so a constant added to that enum is
         // rejected until it gets a matching case here.
         switch(number) {
         case 0:
            code = LogEnumsProto$MddLibApiName$Code.UNKNOWN;
            break;
         case 1:
            code = LogEnumsProto$MddLibApiName$Code.ADD_FILE_GROUP;
            break;
         case 2:
            code = LogEnumsProto$MddLibApiName$Code.GET_FILE_GROUP;
            break;
         case 3:
            code = LogEnumsProto$MddLibApiName$Code.REMOVE_FILE_GROUP;
            break;
         case 4:
            code = LogEnumsProto$MddLibApiName$Code.REPORT_USAGE;
            break;
         case 5:
            code = LogEnumsProto$MddLibApiName$Code.CANCEL_FOREGROUND_DOWNLOAD;
            break;
         case 6:
            code = LogEnumsProto$MddLibApiName$Code.DOWNLOAD_FILE_GROUP;
            break;
         case 7:
            code = LogEnumsProto$MddLibApiName$Code.DOWNLOAD_FILE_GROUP_WITH_FOREGROUND_SERVICE;
            break;
         case 8:
            code = LogEnumsProto$MddLibApiName$Code.IMPORT_FILES;
            break;
         case 9:
            code = LogEnumsProto$MddLibApiName$Code.CLEAR;
            break;
         case 10:
            code = LogEnumsProto$MddLibApiName$Code.GET_FILE_GROUPS_BY_FILTER;
            break;
         case 11:
            code = LogEnumsProto$MddLibApiName$Code.MAINTENANCE;
            break;
         case 12:
            code = LogEnumsProto$MddLibApiName$Code.REMOVE_FILE_GROUPS_BY_FILTER;
            break;
         case 13:
            code = LogEnumsProto$MddLibApiName$Code.DOWNLOAD_FILE;
            break;
         case 14:
            code = LogEnumsProto$MddLibApiName$Code.DOWNLOAD_FILE_WITH_FOREGROUND_SERVICE;
            break;
         case 15:
            code = LogEnumsProto$MddLibApiName$Code.HANDLE_TASK;
            break;
         case 16:
            code = LogEnumsProto$MddLibApiName$Code.SCHEDULE_PERIODIC_BACKGROUND_TASKS;
            break;
         case 17:
            code = LogEnumsProto$MddLibApiName$Code.SYNC;
            break;
         case 18:
            code = LogEnumsProto$MddLibApiName$Code.PHENOTYPE_CLEAR_EXPERIMENT_IDS;
            break;
         case 19:
            code = LogEnumsProto$MddLibApiName$Code.PHENOTYPE_UPDATE_EXPERIMENT_IDS;
            break;
         case 20:
            code = LogEnumsProto$MddLibApiName$Code.PHENOTYPE_CLEAR_ALL;
            break;
         // Numbers of 21 or more and all negatives, including -1, fall through with code still
         // null.
         default:
            break;
         }
      }

      // Only the null check matters here; the matched constant is never used beyond deciding the
      // boolean.
      if (code != null) {
         return true;
      } else {
         return false;
      }
   }
}
