/*
 * Wraps a remote IBinder for IVideoGenerationService; asBinder hands it back unchanged.
 */
package com.google.android.apps.ai.icons.catsmile.aidl;

import android.os.IBinder;

public final class IVideoGenerationService$Stub$Proxy implements IVideoGenerationService {
    public IBinder mRemote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.mRemote;
    }
}
