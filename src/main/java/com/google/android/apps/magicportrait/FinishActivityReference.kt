/*
 * Acts as the activity's finish action. In one coroutine it cancels all pending generation and
 * obtains the wallpaper description from the finishing editor. It then logs that description with
 * its bitmap colors, returns it as an OK result when one exists, and finally finishes the
 * activity.
 */
package com.google.android.apps.magicportrait

import android.app.Activity
import android.app.WallpaperColors
import android.app.wallpaper.WallpaperDescription
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.domain.interactor.onActivityFinish

import kotlinx.coroutines.launch

internal class FinishActivityReference(
    private val receiver: MagicPortraitActivity
) : () -> Unit {
    override operator fun invoke() {
        // invoke returns at once, and finish runs only after the steps below have run in order.
        receiver.applicationScope.launch {
            receiver.editorVideoInteractor.catSmileServiceHelper.cancelAllGeneration()
            val wallpaperDescription: WallpaperDescription? = receiver.interactor.onActivityFinish()
            // With no description, both logged values are null, so the log line is still written.
            val detailedString = if (wallpaperDescription != null) WallpaperDescriptionUtils.toDetailedString(wallpaperDescription) else null
            val bitmapColorsOrNull: WallpaperColors? = if (wallpaperDescription != null) WallpaperDescriptionUtils.getBitmapColorsOrNull(wallpaperDescription) else null
            Log.i("MagicPortraitActivity", "Exiting editor with description: $detailedString\nbitmap colors: $bitmapColorsOrNull")
            // When there is no description, no result is set here before finish.
            if (wallpaperDescription != null) {
                val bundle: Bundle = Bundle()
                bundle.putParcelable("wallpaper_description_content_handling", wallpaperDescription)
                val intent: Intent = Intent()
                intent.putExtras(bundle)
                // The result has to be set before finish() or the caller
                // won't receive it.
                receiver.setResult(Activity.RESULT_OK, intent)
            }
            receiver.finish()
        }
    }
}
