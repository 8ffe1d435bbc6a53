// Stand-in for the CatSmile app's file provider (not served by any registry): serves, read-only,
// the prefab icons and the videos that CatSmileVideos writes under filesDir/catsmile.
package com.google.android.apps.ai.icons.catsmile

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException

/**
 * Opens files under CatSmileVideos.root read-only, refusing any path that resolves outside that
 * folder or is not a file; query, insert, delete and update change nothing.
 */
class CatSmileFilesProvider : ContentProvider() {
    override fun onCreate(): Boolean = true

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val root = CatSmileVideos.root(context!!).canonicalFile
        val file = File(root, uri.path.orEmpty()).canonicalFile
        if (!file.path.startsWith(root.path + File.separator) || !file.isFile) {
            throw FileNotFoundException(uri.toString())
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getType(uri: Uri): String? =
        when (uri.lastPathSegment?.substringAfterLast('.')) {
            "avi" -> "video/x-msvideo"
            "png" -> "image/png"
            else -> null
        }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0

    companion object {
        const val AUTHORITY = "com.google.android.apps.ai.icons.catsmile.files"
    }
}
