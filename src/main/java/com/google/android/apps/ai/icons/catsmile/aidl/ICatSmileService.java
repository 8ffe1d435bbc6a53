package com.google.android.apps.ai.icons.catsmile.aidl;

import android.os.IInterface;

/**
 * Declares no methods of its own; only IInterface's asBinder applies.
 */
public interface ICatSmileService extends IInterface {
}
