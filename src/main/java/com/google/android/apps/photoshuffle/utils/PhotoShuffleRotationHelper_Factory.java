/*
 * Each get call builds a new helper; nothing is cached or shared.
 */
package com.google.android.apps.photoshuffle.utils;

import dagger.internal.Provider;

public final class PhotoShuffleRotationHelper_Factory implements Provider {
	public final Object get() {
		return new PhotoShuffleRotationHelper();
	}
}
