/*
 * Runs one video generation job as a foreground service. onStartCommand validates the asset id,
 * shows a loading notification and binds to the external video generation service, and the
 * connection then registers the callback. The callback or a disconnect ends the job through
 * cleanUp, which unbinds and stops the service, and onDestroy calls cleanUp too. isServiceRunning
 * keeps a second start from binding again while a job is running.
 */
package com.google.android.apps.magicportrait.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.android.apps.magicportrait.R;
import com.google.android.apps.magicportrait.utils.VideoGenerationForegroundServiceHelperImpl;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class VideoGenerationForegroundService extends Service {
    public static final int classInitMarker = 0;
    public final VideoGenerationServiceConnection connection;
    /**
     * True only while a bindService call has succeeded and no unbind has happened yet; cleanUp
     * reads it to decide whether to unbind.
     */
    public boolean isBound;
    public boolean isServiceRunning;
    /**
     * Lazy because the helper needs the application context, which a Service has only after its
     * constructor returns.
     */
    public final Lazy serviceHelperLazy;
    public final VideoGenerationCallback videoGenerationCallback;

    public VideoGenerationForegroundService() {
        ServiceHelperInitializer serviceHelperInitializer = new ServiceHelperInitializer();
        serviceHelperInitializer.owner = this;
        this.serviceHelperLazy = LazyKt.lazy(serviceHelperInitializer);
        VideoGenerationCallback videoGenerationCallback = new VideoGenerationCallback(this);
        this.videoGenerationCallback = videoGenerationCallback;
        VideoGenerationServiceConnection videoGenerationServiceConnection = new VideoGenerationServiceConnection();
        videoGenerationServiceConnection.owner = this;
        this.connection = videoGenerationServiceConnection;
    }

    public final void cleanUp() {
        Log.i("VideoGenerationForegroundService", "Cleaning up and unbind VideoGenerationService.");
        // cleanUp can run more than once for one job, for example from a callback and then from
        // onDestroy; this flag limits unbinding to the first call.
        if (this.isBound) {
            try {
                unbindService(this.connection);
            } catch (RuntimeException e) {
                Log.w("VideoGenerationForegroundService", "Failed to unbind VideoGenerationService.", e);
            }
            // Cleared even after a failed unbind, so a later call does not try to unbind again.
            this.isBound = false;
        }
        this.isServiceRunning = false;
        Service service = getServiceHelper().service;
        service.stopSelf();
    }

    public final VideoGenerationForegroundServiceHelperImpl getServiceHelper() {
        return (VideoGenerationForegroundServiceHelperImpl) this.serviceHelperLazy.getValue();
    }

    /**
     * Returns null, so clients cannot bind; the service runs only through start requests.
     */
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public final void onDestroy() {
        cleanUp();
        super.onDestroy();
    }

    public final int onStartCommand(Intent intent, int i, int i2) {
        super.onStartCommand(intent, i, i2);
        // A repeated start while running returns START_REDELIVER_INTENT without binding again.
        if (this.isServiceRunning) {
            Log.i("VideoGenerationForegroundService", "Foreground service is already running.");
            return START_REDELIVER_INTENT;
        }
        this.isServiceRunning = true;
        // getIntExtra yields 0 when the extra is missing, so a missing extra and an explicit 0
        // look the same in the check below.
        Integer assetIdExtra = intent != null ? Integer.valueOf(intent.getIntExtra("extra_asset_id", 0)) : null;
        // A missing intent, a missing extra and an id of 0 are all rejected with START_NOT_STICKY.
        if (assetIdExtra == null || assetIdExtra.intValue() == 0) {
            Log.w("VideoGenerationForegroundService", "Valid asset Id is not passed.");
            this.isServiceRunning = false;
            // stopSelf with this start id stops the service only if no newer start request has
            // arrived.
            stopSelf(i2);
            return START_NOT_STICKY;
        }
        ((NotificationManager) getServiceHelper().notificationManager$delegate.getValue()).cancel(1002);
        ((NotificationManager) getServiceHelper().notificationManager$delegate.getValue()).cancel(1003);
        VideoGenerationForegroundServiceHelperImpl serviceHelper = getServiceHelper();
        // The id is passed on as decimal text, for example 42 becomes "42", to build the
        // notification's intent.
        String assetId = assetIdExtra.toString();
        serviceHelper.getClass();
        assetId.getClass();
        String string = serviceHelper.applicationContext.getString(R.string.video_generation_notification_loading_title);
        string.getClass();
        String string2 = serviceHelper.applicationContext.getString(R.string.video_generation_notification_loading_text);
        string2.getClass();
        Notification buildNotification = serviceHelper.buildNotification(string, string2, serviceHelper.createPendingIntentWithAssetId(assetId), true, false);
        VideoGenerationForegroundServiceHelperImpl serviceHelper2 = getServiceHelper();
        // Notification id 1001 is the loading notice; the callback later removes it through
        // stopForeground.
        serviceHelper2.service.startForeground(1001, buildNotification, 1);
        Intent intent2 = new Intent();
        // The explicit component in another package makes the bind reach only that app's service.
        intent2.setComponent(new ComponentName("com.google.android.apps.ai.icons", "com.google.android.apps.ai.icons.catsmile.service.VideoGenerationService"));
        try {
            // On a false result isBound stays false, so cleanUp will not try to unbind.
            boolean bindService = bindService(intent2, this.connection, BIND_AUTO_CREATE);
            this.isBound = bindService;
            if (!bindService) {
                Log.e("VideoGenerationForegroundService", "Failed to bind to video generation service.");
                getServiceHelper().service.stopSelf();
            }
            return START_REDELIVER_INTENT;
        } catch (RuntimeException e) {
            Log.e("VideoGenerationForegroundService", "Failed to bind to video generation service.", e);
            getServiceHelper().service.stopSelf();
            return START_REDELIVER_INTENT;
        }
    }
}
