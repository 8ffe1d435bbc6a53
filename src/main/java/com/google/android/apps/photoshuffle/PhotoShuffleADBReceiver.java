/*
 * Handles a broadcast by checking that the current system wallpaper is a Photo Shuffle wallpaper,
 * then queues a one-time sync job for it through WorkManager. The wallpaper description is turned
 * into an asset model: its shuffle id names the unique job, and its fields become the worker's
 * input data. The outcome goes back to the sender as a result code and text. Any exception thrown
 * along the way is caught and reported as a cancelled result.
 */
package com.google.android.apps.photoshuffle;

import android.app.Activity;
import android.app.WallpaperManager;
import android.app.wallpaper.WallpaperDescription;
import android.app.wallpaper.WallpaperInstance;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;

import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils;
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType;
import com.google.android.apps.photoshuffle.assets.PhotoShuffleSyncWorker;
import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAssetModel;

import java.util.Collections;

/**
 * Broadcast receiver that triggers a sync request for Photo Shuffle.
 */
public final class PhotoShuffleADBReceiver extends BroadcastReceiver {

  private static final String TAG = "PhotoShuffleADBReceiver";

  @Override
  public final void onReceive(@NonNull Context context, @Nullable Intent intent) {
    Log.d(TAG, "Requesting Photo Shuffle sync");
    try {
      WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
      WallpaperInstance wallpaperInstance =
          WallpaperInstance.of(wallpaperManager, WallpaperManager.FLAG_SYSTEM);
      WallpaperDescription description =
          wallpaperInstance != null ? wallpaperInstance.getDescription() : null;
      // The EffectType key is checked first, so getEffectType is only reached for descriptions
      // that carry it. A missing wallpaper instance, a missing description, or any other effect
      // type all end here.
      if (description == null
          || !description.getContent().containsKey("EffectType")
          || WallpaperDescriptionUtils.getEffectType(description)
              != WallpaperEffectType.PHOTO_SHUFFLE) {
        Log.e(TAG, "Current wallpaper is not Photo Shuffle");
        // For an ordered broadcast, the code and text reach the sender, such as a shell caller
        // waiting on the result.
        setResultCode(Activity.RESULT_CANCELED);
        setResultData("Current wallpaper is not Photo Shuffle");
        return;
      }
      PhotoShuffleAssetModel model =
          WallpaperDescriptionUtils.toPhotoShuffleAssetsModel(description);

      // A shuffleId of "abc" gives "DEBUG_SYNC_abc". The name is used both as the tag and as the
      // unique work name, so a second request for the same shuffle replaces the earlier one
      // (REPLACE).
      String jobName = "DEBUG_SYNC_" + model.shuffleId;
      // The job waits for a connected network. It asks to be expedited, and falls back to ordinary
      // work when the expedited quota is used up.
      OneTimeWorkRequest request =
          new OneTimeWorkRequest.Builder(PhotoShuffleSyncWorker.class)
              .setInputData(buildInputData(model))
              .addTag(jobName)
              .setConstraints(
                  new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
              .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
              .build();
      WorkManager workManager = WorkManager.getInstance(context);
      workManager
          .beginUniqueWork(jobName, ExistingWorkPolicy.REPLACE, Collections.singletonList(request))
          .enqueue();
      // OK means only that the job was queued, not that the sync has finished.
      setResultCode(Activity.RESULT_OK);
      String resultData = getDebugResultString(model);
      setResultData(resultData);
      Log.d(TAG, resultData);
    } catch (Exception e) {
      Log.e(TAG, "Error happened while requesting sync", e);
      setResultCode(Activity.RESULT_CANCELED);
      // getMessage can be null, in which case the sender gets no text.
      setResultData(e.getMessage());
    }
  }

  /**
   * Packs the model into worker input under the keys shuffle_id, effect_type and albums.
   * effect_type holds the enum name, or null when no effect is selected; albums is a String array
   * copied from albumIds.
   */
  public static Data buildInputData(PhotoShuffleAssetModel model) {
    Data input =
        new Data.Builder()
            .putString("shuffle_id", model.shuffleId)
            .putString(
                "effect_type",
                model.selectedEffectType != null
                    ? model.selectedEffectType.name()
                    : null)
            .putStringArray("albums", model.albumIds.toArray(new String[0]))
            .build();
    return input;
  }

  /**
   * Reports the album count rather than the ids, e.g. "albums=3" for three albums.
   */
  public static String getDebugResultString(PhotoShuffleAssetModel model) {
    return "Photo Shuffle sync requested for id="
        + model.shuffleId
        + " effect="
        + model.selectedEffectType
        + ", albums="
        + model.albumIds.size()
        + ". See sync logs with: adb logcat -s PhotoShuffleCache";
  }
}
