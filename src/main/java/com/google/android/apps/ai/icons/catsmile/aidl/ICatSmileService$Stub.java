package com.google.android.apps.ai.icons.catsmile.aidl;

import android.os.Binder;

public abstract class ICatSmileService$Stub extends Binder implements ICatSmileService {
	public static final int clinitFlag;

	static {
		// Not a compile-time constant, so reading it triggers class initialization.
		clinitFlag = 0;
	}

}
