/*
 * Decides from the composition's current window size class whether a layout counts as big.
 */
package com.google.android.apps.photoshuffle.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.window.core.layout.WindowSizeClass;

import com.android.compose.windowsizeclass.WindowSizeClassKt;

public abstract class WindowSizeUtilsKt {
	public static final boolean isBigWindow(boolean skipHeightCheck, Composer composer) {
		WindowSizeClass windowSizeClass = (WindowSizeClass) composer.consume(WindowSizeClassKt.LocalWindowSizeClass);
		// Example: a 600 by 1280 dp window is big unless skipHeightCheck is true; any window at
		// least 840 dp wide is big regardless.
		if (windowSizeClass.getMinWidthDp() >= 840 || (!skipHeightCheck && windowSizeClass.getMinHeightDp() >= 1200)) {
			return true;
		}
		return false;
	}
}
