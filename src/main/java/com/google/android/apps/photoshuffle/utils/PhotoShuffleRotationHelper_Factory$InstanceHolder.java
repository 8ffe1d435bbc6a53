/*
 * Lazily created single factory instance, made when this holder class is first used.
 */
package com.google.android.apps.photoshuffle.utils;

public abstract class PhotoShuffleRotationHelper_Factory$InstanceHolder {
	public static final PhotoShuffleRotationHelper_Factory INSTANCE = new PhotoShuffleRotationHelper_Factory();
}
