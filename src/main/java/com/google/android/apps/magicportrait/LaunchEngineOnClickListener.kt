package com.google.android.apps.magicportrait

import android.content.DialogInterface

/**
 * A [DialogInterface.OnClickListener] that sets the wallpaper according to the item the user
 * picked in the dialog.
 */
internal class LaunchEngineOnClickListener : DialogInterface.OnClickListener {
    /**
     * Must be assigned before the dialog is clicked; otherwise onClick throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: MagicPortraitActivity

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Item index maps to setWallpaper(index + 1); any other index does nothing.
        when (which) {
            0 -> activity.setWallpaper(1)
            1 -> activity.setWallpaper(2)
            2 -> activity.setWallpaper(3)
        }
    }
}
