/*
 * Forwards an image index and the activity's interactor to SampleImagesUtils.updateTestWallpaper;
 * activity must be assigned first.
 */
package com.google.android.apps.magicportrait

import com.google.android.apps.magicportrait.utils.SampleImagesUtils

class TestWallpaperUpdater : Function1<Int, Unit> {
    override operator fun invoke(index: Int) {
        SampleImagesUtils.updateTestWallpaper(index, activity.interactor)
    }

    lateinit var activity: MagicPortraitActivity
}
