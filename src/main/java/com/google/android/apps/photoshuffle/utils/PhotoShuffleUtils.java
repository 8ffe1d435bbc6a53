/*
 * Carries the shuffle defaults of hourly rotation and the PHOTO_SHUFFLE effect, plus a context
 * assigned by its factory after construction.
 */
package com.google.android.apps.photoshuffle.utils;

import android.content.Context;

import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType;
import com.google.android.apps.photoshuffle.shared.model.RotationInterval;

public final class PhotoShuffleUtils {
	public static final RotationInterval DEFAULT_ROTATION_INTERVAL =
			RotationInterval.HOURLY;

	public static final WallpaperEffectType DEFAULT_EFFECT =
			WallpaperEffectType.PHOTO_SHUFFLE;

	public Context context;

}
