/*
 * Enum of request states: idle, active phases, then success, failure or unauthorized.
 */
package com.google.android.apps.photoshuffle.data.repository.models;

public enum RequestStatus {
  IDLE,
  FETCHING,
  RETRYING,
  BG_REFRESH,
  SUCCEED,
  FAILED,
  UNAUTHORIZED
}
