/*
 * Builds what a video-generation foreground service shows: a tap intent for one asset and the
 * notification that carries it. createPendingIntentWithAssetId wraps an asset id in a
 * WallpaperDescription and puts it into an immutable PendingIntent that opens the portrait
 * activity. buildNotification takes such an intent as its content intent and fills a
 * Notification.Builder field by field. Both methods read applicationContext, so it must be set
 * before either is called.
 */
package com.google.android.apps.magicportrait.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.app.wallpaper.WallpaperDescription;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.google.android.apps.magicportrait.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Lazy;

public final class VideoGenerationForegroundServiceHelperImpl {

  public Lazy notificationManager$delegate;
  /**
   * The asset id is stored twice: as the description id string and as an int under "AssetId". For
   * example, "42" gives id "42" and AssetId 42.
   */
  public final PendingIntent createPendingIntentWithAssetId(String assetId) {

    PersistableBundle bundleWithAssetInfo = new PersistableBundle();
    // Integer.parseInt throws NumberFormatException for an id that is not a plain decimal int, so
    // such an asset never gets an intent.
    bundleWithAssetInfo.putInt("AssetId", Integer.parseInt(assetId));
    bundleWithAssetInfo.putString("EffectType", "VIDEO");

    WallpaperDescription wallpaperDescription =
        new WallpaperDescription.Builder().setId(assetId).setContent(bundleWithAssetInfo).build();
    // getClass() works as a null check here: it throws NullPointerException if the built
    // description is null.
    wallpaperDescription.getClass();
    // The explicit component sends the intent to MagicPortraitActivity only. NEW_TASK is needed
    // because the activity is started from an application context, not from an activity.
    Intent intent =
        new Intent()
            .setComponent(
                new ComponentName(
                    "com.google.android.apps.magicportrait",
                    "com.google.android.apps.magicportrait.MagicPortraitActivity"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("wallpaper_description_content_handling", wallpaperDescription);

    // Request code 0 gives every asset the same PendingIntent slot, so a later call replaces the
    // extras of an earlier one.
    PendingIntent pendingIntent =
        PendingIntent.getActivity(
            applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    // This null check makes a null from getActivity fail here rather than in the caller.
    pendingIntent.getClass();
    return pendingIntent;
  }

  public Service service;
  /**
   * Both methods read this context, so it must be assigned before they are called.
   */
  public Context applicationContext;

  /**
   * The caller's flags map onto notification bits: ongoing sets or clears 2 (FLAG_ONGOING_EVENT)
   * and autoCancel sets or clears 16 (FLAG_AUTO_CANCEL). With ongoing true and autoCancel false,
   * flags go from 0 to 2.
   */
  public final Notification buildNotification(
      String title,
      String message,
      PendingIntent contentIntent,
      boolean ongoing,
      boolean autoCancel) {
    Context context = applicationContext;
    CharSequence charSequenceTitle = title;
    CharSequence charSequenceMessage = message;
    // These lists and people below are always empty, so the throwing branches and the person loop
    // further down never run.
    ArrayList actions = new ArrayList<>();
    ArrayList contextualActions = new ArrayList<>();
    ArrayList notificationList = new ArrayList<>();

    Notification notification = new Notification();
    long currentTimeMillis = System.currentTimeMillis();
    notification.when = currentTimeMillis;
    int streamType = -1;
    notification.audioStreamType = streamType;

    ArrayList people = new ArrayList<>();

    // Title and message are each cut to their first 5120 chars. For example, a 6000-char message
    // keeps chars 0 to 5119.
    if (title.length() > 5120) {
      charSequenceTitle = title.subSequence(0, 5120);
    }
    if (message.length() > 5120) {
      charSequenceMessage = message.subSequence(0, 5120);
    }
    int flags = notification.flags;

    if (ongoing) {
      flags |= 2;
    } else {
      // -3 is every bit except 2, so this clears only the ongoing bit. -17 below does the same for
      // bit 16.
      flags &= -3;
    }
    notification.flags = flags;
    if (autoCancel) {
      flags |= 16;
    } else {
      flags &= -17;
    }
    notification.flags = flags;

    int iconResourceId = R.drawable.cinemagraph_notification_icon;
    notification.icon = iconResourceId;

    Bundle bundle = new Bundle();
    String channelId = "catsmile_wallpapers_channel";
    Notification.Builder builder = new Notification.Builder(context, channelId);
    // Most values copied here come from the bare Notification and are defaults (null or 0). Only
    // when, icon and flags were set above.
    builder.setWhen(notification.when)
            .setSmallIcon(notification.icon, notification.iconLevel)
            .setContent(notification.contentView)
            .setTicker(notification.tickerText, null)
            .setVibrate(notification.vibrate)
            .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
            .setOngoing((notification.flags & 2) != 0)
            .setOnlyAlertOnce((notification.flags & 8) != 0)
            .setAutoCancel((notification.flags & 16) != 0)
            .setDefaults(notification.defaults)
            .setContentTitle(charSequenceTitle)
            .setContentText(charSequenceMessage)
            .setContentInfo(null)
            .setContentIntent(contentIntent)
            .setDeleteIntent(notification.deleteIntent)
            .setFullScreenIntent(null, (notification.flags & 128) != 0)
            .setNumber(null == null ? 0 : 0)
            .setProgress(0, 0, false);
    Icon largeIcon = null;
    builder.setLargeIcon(largeIcon);
    builder.setSubText(null).setUsesChronometer(false).setPriority(0);
    Iterator actionIterator = actions.iterator();
    if (actionIterator.hasNext()) {
      throw new ClassCastException(String.valueOf(actionIterator.next()));
    }
    boolean isShowWhen = true;
    builder.setShowWhen(isShowWhen);
    builder.setLocalOnly(false);
    builder.setGroup(null);
    builder.setSortKey(null);
    builder.setGroupSummary(false);
    builder.setCategory(null);
    builder.setColor(0);
    // The lock screen hides the content.
    builder.setVisibility(Notification.VISIBILITY_PRIVATE);
    builder.setPublicVersion(null);
    builder.setSound(notification.sound, notification.audioAttributes);
    for (Object person : people) {
      builder.addPerson((String) person);
    }
    Bundle bundle1 = null;
    // notificationList is empty, so this branch is skipped and setExtras receives null.
    if (notificationList.size() > 0) {
      bundle1 = new Bundle();
      String key = "android.car.EXTENSIONS";
      Bundle bundle2 = bundle1.getBundle(key);
      if (bundle2 == null) {
        bundle2 = new Bundle();
      }
      Bundle bundle3 = new Bundle(bundle2);
      Bundle indexedBundle = new Bundle();
      if (notificationList.size() > 0) {
        if (notificationList.get(0) == null) {
          throw null;
        }
        throw new ClassCastException();
      }
      bundle2.putBundle("invisible_actions", indexedBundle);
      bundle3.putBundle("invisible_actions", indexedBundle);
      bundle1.putBundle(key, bundle2);
      bundle.putBundle(key, bundle3);
    }
    builder.setExtras(bundle1);
    CharSequence[] remoteInputHistory = null;
    builder.setRemoteInputHistory(remoteInputHistory);
    builder.setBadgeIconType(0);
    builder.setSettingsText(null);
    builder.setShortcutId(null);
    builder.setTimeoutAfter(0);
    builder.setGroupAlertBehavior(0);
    // These calls override the sound, defaults, lights and vibration set earlier. The notification
    // itself therefore requests none of them.
    builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
    Iterator contextualActionIterator = contextualActions.iterator();
    if (contextualActionIterator.hasNext()) {
      throw new ClassCastException(String.valueOf(contextualActionIterator.next()));
    }
    boolean isAllowSystemGeneratedContextualActions = true;
    builder.setAllowSystemGeneratedContextualActions(isAllowSystemGeneratedContextualActions);
    builder.setBubbleMetadata(null);
    // 1 is FOREGROUND_SERVICE_IMMEDIATE, so the system shows the notification at once instead of
    // deferring it for a new foreground service.
    int foregroundServiceBehavior = 1;
    builder.setForegroundServiceBehavior(foregroundServiceBehavior);
    Notification finalNotification = builder.build();
    // Null check on the built notification before it is returned.
    finalNotification.getClass();
    return finalNotification;
  }
}
