// Stand-in for the torus wallpaper framework's AssetManager extension (not served by any registry):
// the Kotlin extension form of the project's AssetManagerExtKt.readAsset.
package com.google.android.torus.utils.extensions

import android.content.res.AssetManager
import java.nio.ByteBuffer

fun AssetManager.readAsset(filename: String): ByteBuffer = AssetManagerExtKt.readAsset(this, filename)
