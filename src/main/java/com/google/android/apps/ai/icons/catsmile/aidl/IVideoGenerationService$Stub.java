/*
 * Abstract Binder base for the service interface, holding one constant flag initialized to zero.
 */
package com.google.android.apps.ai.icons.catsmile.aidl;

import android.os.Binder;

public abstract class IVideoGenerationService$Stub extends Binder implements IVideoGenerationService {
	public static final int clinitFlag;

	static {
		clinitFlag = 0;
	}

}
