// Stand-in for the lightsuite library's readUncompressedAsset (not served by any registry): reads a
// whole asset into a direct ByteBuffer.
@file:JvmName("AssetManagerExtensions")

package com.google.android.libraries.graphics.lightsuite.extensions

import android.content.res.AssetManager
import java.nio.ByteBuffer

fun AssetManager.readUncompressedAsset(filename: String): ByteBuffer {
  val bytes = open(filename, AssetManager.ACCESS_BUFFER).use { it.readBytes() }
  return ByteBuffer.allocateDirect(bytes.size).put(bytes).apply { rewind() }
}
