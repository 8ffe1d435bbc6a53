/*
 * Enum holding the stages of an album check, from idle and in progress to a result.
 */
package com.google.android.apps.photoshuffle.data.repository.models;

/**
 * Status for whether an album contains at least 1 photo and client can access the content of it.
 */
public enum AlbumCheckStatus {
  IDLE,
  IN_PROGRESS,
  VALID,
  NO_IMAGES,
  CANT_VERIFY
}
