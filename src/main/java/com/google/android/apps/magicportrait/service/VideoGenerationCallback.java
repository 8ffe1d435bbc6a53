/*
 * Receives the result of a video generation job from the remote service as binder calls and turns
 * each result into notification changes on the owning foreground service. Each handled code stops
 * the foreground state, adjusts the completion and failure notifications, and then calls the
 * owner's cleanUp, which unbinds if bound and stops the service. VideoGenerationServiceConnection
 * passes this object to the remote side.
 */
package com.google.android.apps.magicportrait.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.apps.magicportrait.R;
import com.google.android.apps.magicportrait.utils.VideoGenerationForegroundServiceHelperImpl;

public final class VideoGenerationCallback extends Binder implements IInterface {
    public final VideoGenerationForegroundService owner;

    public VideoGenerationCallback(VideoGenerationForegroundService videoGenerationForegroundService) {
        this.owner = videoGenerationForegroundService;
        // Attaching the descriptor makes queryLocalInterface on this binder return the object
        // itself for callers in the same process.
        attachInterface(this, "com.google.android.apps.ai.icons.catsmile.aidl.IVideoGenerationCallback");
    }

    public final IBinder asBinder() {
        return this;
    }

    // Transaction codes: 1 = complete, 2 = cancelled, 3 = failed.
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // The interface token is checked only for codes in the user transaction range, 1 to
        // 0x00ffffff; other codes skip the check.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface("com.google.android.apps.ai.icons.catsmile.aidl.IVideoGenerationCallback");
        }
        if (i == 1) {
            String readString = parcel.readString();
            // Throws if the parcel holds more data than the asset id, so a caller that sends extra
            // fields is rejected.
            parcel.enforceNoDataAvail();
            Log.i("VideoGenerationForegroundService", "Video Generation for " + readString + " is complete.");
            // Flag 1 removes the loading notification together with the foreground state.
            this.owner.getServiceHelper().service.stopForeground(1);
            ((NotificationManager) this.owner.getServiceHelper().notificationManager$delegate.getValue()).cancel(1003);
            // A null asset id gets no completion notification, but the service still cleans up.
            if (readString != null) {
                VideoGenerationForegroundServiceHelperImpl serviceHelper = this.owner.getServiceHelper();
                String string = serviceHelper.applicationContext.getString(R.string.video_generation_notification_complete_title);
                string.getClass();
                String string2 = serviceHelper.applicationContext.getString(R.string.video_generation_notification_complete_text);
                string2.getClass();
                Notification buildNotification = serviceHelper.buildNotification(string, string2, serviceHelper.createPendingIntentWithAssetId(readString), false, true);
                ((NotificationManager) this.owner.getServiceHelper().notificationManager$delegate.getValue()).notify(1002, buildNotification);
            }
            this.owner.cleanUp();
            parcel2.writeNoException();
            return true;
        } else if (i == 2) {
            Log.w("VideoGenerationForegroundService", "Video Generation is cancelled.");
            this.owner.getServiceHelper().service.stopForeground(1);
            this.owner.cleanUp();
            parcel2.writeNoException();
            return true;
        } else if (i != 3) {
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(i, parcel, parcel2, i2);
        } else {
            // The asset id is read first and the error message second, so the sender must write
            // them in that order.
            String readString2 = parcel.readString();
            String readString3 = parcel.readString();
            parcel.enforceNoDataAvail();
            Log.e("VideoGenerationForegroundService", "Video Generation for " + readString2 + " failed, errorMessage: " + readString3);
            this.owner.getServiceHelper().service.stopForeground(1);
            ((NotificationManager) this.owner.getServiceHelper().notificationManager$delegate.getValue()).cancel(1002);
            if (readString2 != null) {
                String string3 = this.owner.getServiceHelper().applicationContext.getString(R.string.video_generation_notification_failure_title);
                string3.getClass();
                // A null error message is replaced by the default error text, so the failure
                // notification always has a body.
                if (readString3 == null) {
                    readString3 = this.owner.getServiceHelper().applicationContext.getString(R.string.notification_default_error_message);
                    readString3.getClass();
                }
                ((NotificationManager) this.owner.getServiceHelper().notificationManager$delegate.getValue()).notify(1003, this.owner.getServiceHelper().buildNotification(string3, readString3, this.owner.getServiceHelper().createPendingIntentWithAssetId(readString2), false, true));
            }
            this.owner.cleanUp();
            parcel2.writeNoException();
            return true;
        }
    }
}
