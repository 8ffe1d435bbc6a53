/*
 * Connects the foreground service to the external video generation service. On connect it wraps
 * the binder and sends the service's callback binder to it. On disconnect it ends the job through
 * the owner's cleanUp.
 */
package com.google.android.apps.magicportrait.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.apps.ai.icons.catsmile.aidl.IVideoGenerationService;
import com.google.android.apps.ai.icons.catsmile.aidl.IVideoGenerationService$Stub;
import com.google.android.apps.ai.icons.catsmile.aidl.IVideoGenerationService$Stub$Proxy;

public final class VideoGenerationServiceConnection implements ServiceConnection {
    public VideoGenerationForegroundService owner;

    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.d("VideoGenerationForegroundService", "Connected with service ".concat(String.valueOf(componentName)));
        VideoGenerationForegroundService videoGenerationForegroundService = this.owner;
        int i = IVideoGenerationService$Stub.clinitFlag;
        IVideoGenerationService iVideoGenerationService = null;
        // A binder from the same process returns its own interface object; otherwise a proxy is
        // built that sends calls through the binder.
        if (iBinder != null) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.apps.ai.icons.catsmile.aidl.IVideoGenerationService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IVideoGenerationService)) {
                IVideoGenerationService$Stub$Proxy proxy = new IVideoGenerationService$Stub$Proxy();
                proxy.mRemote = iBinder;
                iVideoGenerationService = proxy;
            } else {
                iVideoGenerationService = (IVideoGenerationService) queryLocalInterface;
            }
        }
        // Registers the callback with the remote service (transaction 1).
        try {
            VideoGenerationCallback videoGenerationCallback = videoGenerationForegroundService.videoGenerationCallback;
            IVideoGenerationService$Stub$Proxy iVideoGenerationService$Stub$Proxy = (IVideoGenerationService$Stub$Proxy) iVideoGenerationService;
            Parcel obtain = Parcel.obtain(iVideoGenerationService$Stub$Proxy.mRemote);
            Parcel obtain2 = Parcel.obtain();
            try {
                // The token must match the descriptor that the remote side checks before it reads
                // the arguments.
                obtain.writeInterfaceToken("com.google.android.apps.ai.icons.catsmile.aidl.IVideoGenerationService");
                // Writes the callback's binder, so the remote service can send results to
                // VideoGenerationCallback's onTransact.
                obtain.writeStrongInterface(videoGenerationCallback);
                iVideoGenerationService$Stub$Proxy.mRemote.transact(1, obtain, obtain2, 0);
                // Rethrows locally any exception that the remote side wrote to the reply.
                obtain2.readException();
            } finally {
                // Both parcels go back to the pool on every path, including a failed transact.
                obtain2.recycle();
                obtain.recycle();
            }
        } catch (RemoteException e) {
            // A failed registration is only logged here.
            Log.e("VideoGenerationForegroundService", "Failed to register video generation callback.", e);
        }
    }

    public final void onServiceDisconnected(ComponentName componentName) {
        componentName.getClass();
        Log.d("VideoGenerationForegroundService", "Disconnected from service ".concat(String.valueOf(componentName)));
        VideoGenerationForegroundService videoGenerationForegroundService = this.owner;
        // Cleared first so that cleanUp skips unbindService for this connection.
        videoGenerationForegroundService.isBound = false;
        videoGenerationForegroundService.cleanUp();
    }
}
