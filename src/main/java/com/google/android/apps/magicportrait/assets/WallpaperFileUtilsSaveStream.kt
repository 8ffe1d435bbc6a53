/*
 * Copies the whole stream into a file in the chosen assets folder and returns the number of bytes
 * copied.
 */
package com.google.android.apps.magicportrait.assets

import java.io.InputStream

fun WallpaperFileUtils.saveStream(
    fileName: String,
    folder: WallpaperFileUtils.FolderType,
    inputStream: InputStream,
): Long {
    val targetFile = getFileInAssetsFolder(folder, fileName)
    return targetFile.outputStream().use { inputStream.copyTo(it) }
}
