/*
 * Reports whether the device declares the desktop system feature.
 */
package com.google.android.apps.photoshuffle.utils;

import android.content.Context;

public abstract class PhotoShuffleUtilsKt {
	public static final boolean isDesktopDevice(Context context) {
		// A null context throws NullPointerException before the package manager is queried.
		context.getClass();
		return context.getPackageManager().hasSystemFeature("com.google.desktop.gms");
	}
}
