/*
 * Mutable holder for a grid item's width and row height in pixels, filled by its users.
 */
package com.google.android.apps.photoshuffle.ui.compose;

public final class AlbumGridLayoutMetrics {
	public int itemWidthPx;
	public int rowHeightPx;
}
