/*
 * Returns the activity-finished flag it receives, unchanged.
 */
package com.google.android.apps.magicportrait.domain.interactor

internal suspend inline fun activityFinishIdentityOne(activityFinished: Boolean): Boolean =
  activityFinished
