/*
 * Builds the video generation service helper for the owning service when the service's lazy is
 * first read. It ties the helper to the service and its application context, gives the helper its
 * own lazy notification manager, and creates the notification channel for the service's
 * notifications.
 */
package com.google.android.apps.magicportrait.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

import com.google.android.apps.magicportrait.R;
import com.google.android.apps.magicportrait.utils.VideoGenerationForegroundServiceHelperImpl;
import com.google.android.apps.magicportrait.utils.NotificationManagerInitializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class ServiceHelperInitializer implements Function0 {
    public VideoGenerationForegroundService owner;

    public final Object invoke() {
        Service service = this.owner;
        VideoGenerationForegroundServiceHelperImpl videoGenerationForegroundServiceHelperImpl = new VideoGenerationForegroundServiceHelperImpl();
        videoGenerationForegroundServiceHelperImpl.service = service;
        // Needs the service to have its base context attached, which is why this runs lazily and
        // not in the service's constructor.
        Context applicationContext = service.getApplicationContext();
        videoGenerationForegroundServiceHelperImpl.applicationContext = applicationContext;
        NotificationManagerInitializer notificationManagerInitializer = new NotificationManagerInitializer();
        notificationManagerInitializer.impl = videoGenerationForegroundServiceHelperImpl;
        Lazy synchronizedLazyImpl = LazyKt.lazy(notificationManagerInitializer);
        videoGenerationForegroundServiceHelperImpl.notificationManager$delegate = synchronizedLazyImpl;
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT.
        NotificationChannel notificationChannel = new NotificationChannel("catsmile_wallpapers_channel", applicationContext.getString(R.string.video_generation_notification_channel_name), 3);
        // Reading the value here forces the notification manager lazy, so the channel exists
        // before any notification is posted.
        NotificationManager notificationManager = (NotificationManager) synchronizedLazyImpl.getValue();
        notificationManager.getClass();
        notificationManager.createNotificationChannel(notificationChannel);
        return videoGenerationForegroundServiceHelperImpl;
    }
}
