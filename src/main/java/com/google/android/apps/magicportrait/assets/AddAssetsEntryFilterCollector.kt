/*
 * Passes on only wallpaper instances whose description component is the magic portrait or video
 * wallpaper service, forwarding each match unchanged to the downstream collector.
 */
package com.google.android.apps.magicportrait.assets

import android.app.wallpaper.WallpaperInstance
import kotlinx.coroutines.flow.FlowCollector

class AddAssetsEntryFilterCollector : FlowCollector<Any?> {
    lateinit var unsafeFlow: FlowCollector<Any?>

    override suspend fun emit(value: Any?) {
        // Any value that is not a wallpaper instance, including null, makes this cast throw.
        val wallpaperInstance = value as WallpaperInstance
        val component = wallpaperInstance.description?.component
        val isCropEffect = component == WallpaperDescriptionUtils.MAGIC_PORTRAIT_SERVICE_COMPONENT &&
                component != WallpaperDescriptionUtils.PHOTO_SHUFFLE_SERVICE_COMPONENT
        val isVideoEffect = component == WallpaperDescriptionUtils.VIDEO_WALLPAPER_SERVICE_COMPONENT

        if (isCropEffect || isVideoEffect) {
            unsafeFlow.emit(value = value)
        }
    }
}
