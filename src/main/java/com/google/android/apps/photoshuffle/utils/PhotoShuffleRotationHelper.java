/*
 * Holds no state; its only code builds a three-second Duration at class load.
 */
package com.google.android.apps.photoshuffle.utils;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class PhotoShuffleRotationHelper {
	static {
		DurationKt.toDuration(3, DurationUnit.SECONDS);
	}
}
