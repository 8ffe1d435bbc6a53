// Stand-in for the weather-effects library's GraphicsUtils (not served by any registry): reads
// AGSL shaders and PNG textures from the app's assets.
package com.android.wallpaper.weathereffects.graphics.utils

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RuntimeShader
import java.io.IOException

object GraphicsUtils {
    /** A missing shader asset throws, as AssetManager.open does. */
    fun loadShader(assets: AssetManager, path: String): RuntimeShader =
        RuntimeShader(assets.open(path).bufferedReader().use { it.readText() })

    /** A missing or undecodable texture gives null. */
    fun loadTexture(assets: AssetManager, path: String): Bitmap? =
        try {
            assets.open(path).use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
}
