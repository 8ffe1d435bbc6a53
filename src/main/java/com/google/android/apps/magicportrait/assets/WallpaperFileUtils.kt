/*
 * Stores and reads wallpaper asset files in the app's device-protected file storage: compressed
 * bitmaps, raw bytes and streams, a cinematic assets message and a small binary cache of float
 * pairs. Each call resolves a folder through getAssetsFolder, which is either the files directory
 * itself for the default folder or a named subfolder for a photo shuffle, and then joins the file
 * name to it. Slow work runs on the injected dispatcher. exportBitmap, loadBitmapFromFile and the
 * two-name moveFile take a per-name mutex from the shared fileLocks map, so a bitmap read of a
 * name waits while a write or move into that name is under way. cropImage reads an original image,
 * decodes a region of it, scales the region and passes the result to exportBitmap.
 */
package com.google.android.apps.magicportrait.assets

import android.app.wallpaper.WallpaperDescription
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.os.Trace
import android.util.Log
import android.util.Size
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.position.CropParameters
import com.google.android.wallpaper.effects.cinematic.protos.CinematicAssets
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The class holds no state beyond its injected fields, and every member reads them, so a call made
 * before injection throws UninitializedPropertyAccessException.
 */
class WallpaperFileUtils {
    @Inject
    lateinit var context: Context

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    /**
     * Locks are keyed by the bare file name, not by the folder, so a name used in two folders
     * shares one mutex. computeIfAbsent creates entries on demand, and this class never removes
     * them.
     */
    @Inject
    lateinit var fileLocks: ConcurrentHashMap<String, Mutex>

    /**
     * There are only two kinds of folder: the default folder and a photo shuffle subfolder.
     * getAssetsFolder uses the photo shuffle's mutable name as a child path under the files
     * directory.
     */
    sealed class FolderType {
        data object Default : FolderType()

        data class PhotoShuffle(var name: String = "") : FolderType()
    }

    /**
     * Paths always resolve through the device-protected context, even when the injected context is
     * credential-protected, so the files stay readable before the user unlocks. The default folder
     * is returned as it is, while a missing photo shuffle folder is created along with its
     * parents. Any type other than Default is cast to PhotoShuffle, which the sealed class makes
     * the only other case.
     */
    fun getAssetsFolder(type: FolderType = FolderType.Default): File {
        if (type == FolderType.Default) {
            val storage =
                if (context.isDeviceProtectedStorage) {
                    context
                } else {
                    context.createDeviceProtectedStorageContext()
                }
            return storage.filesDir
        } else {
            val storage =
                if (context.isDeviceProtectedStorage) {
                    context
                } else {
                    context.createDeviceProtectedStorageContext()
                }
            val assetsFolder =
                File(storage.filesDir, (type as FolderType.PhotoShuffle).name).apply {
                    if (!exists()) mkdirs()
                }
            return assetsFolder
        }
    }

    /** The device-protected storage context, where every assets folder lives. */
    fun protectedContext(): Context =
        if (context.isDeviceProtectedStorage) context else context.createDeviceProtectedStorageContext()

    fun getFileInAssetsFolder(
        folderType: FolderType,
        fileName: String,
    ): File {
        val assetsFolder = getAssetsFolder(folderType)
        return File(assetsFolder, fileName)
    }

    /**
     * Returns false both for a missing name and for a directory with that name.
     */
    fun fileExists(
        folderType: FolderType,
        fileName: String,
    ): Boolean {
        val file = getFileInAssetsFolder(folderType, fileName)
        return file.exists() && file.isFile
    }

    /**
     * Encodes at quality 100, which lossless formats such as PNG ignore. Returns true on success,
     * and also when a non-empty file already exists; an existing empty file is overwritten. Any
     * exception during the write is logged and turned into false.
     */
    suspend fun exportBitmap(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        fileName: String,
        folderType: FolderType = FolderType.Default,
    ): Boolean =
        withContext(dispatcher) {
            val lock = fileLocks.computeIfAbsent(fileName) { Mutex() }
            // The early returns leave withLock through its finally, so the mutex is released on
            // every path. The outer finally ends the trace section even when the write is skipped.
            lock.withLock {
                val file = getFileInAssetsFolder(folderType, fileName)
                Trace.beginSection("MagicPortrait#exportBitmap")
                return@withContext try {
                    // An existing non-empty file with the same name is kept and the write is skipped.
                    if (file.exists() && file.length() > 0L) {
                        Log.d(TAG, "Wallpaper assets ${file.name} already stored -> skipping write.")
                        return@withContext true
                    }

                    Log.d(TAG, "Storing bitmap with file name: ${file.name}")
                    val success = file.outputStream().use { bitmap.compress(format, 100, it) }
                    if (!success) {
                        Log.e(TAG, "Failed to write the bitmap to \"${file.name}\"")
                    } else {
                        Log.d(TAG, "Finished storing bitmap successfully: \"${file.name}\"")
                    }
                    success
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to export", e)
                    false
                } finally {
                    Trace.endSection()
                }
            }
        }

    /** Stores [bitmap] as [fileName] in the Default folder, as exportBitmap does. */
    suspend fun storeBitmap(fileName: String, bitmap: Bitmap, format: Bitmap.CompressFormat): Boolean =
        exportBitmap(bitmap, format, fileName)

    suspend fun loadBitmapFromFile(fileName: String): Bitmap? =
        withContext(dispatcher) {
            // Takes the same per-name mutex as exportBitmap, so this read waits until a write of
            // that name has finished.
            val lock = fileLocks.computeIfAbsent(fileName) { Mutex() }
            lock.withLock { importBitmap(FolderType.Default, fileName) }
        }

    /**
     * Neither locked nor moved to the dispatcher, so it decodes on the calling thread. Returns
     * null for a missing or zero-byte file, for an undecodable file, and for any exception or
     * out-of-memory error during decoding.
     */
    fun importBitmap(
        folderType: FolderType,
        fileName: String,
    ): Bitmap? {
        Log.d(TAG, "Loading bitmap with file name: \"$fileName\"")
        val file = getFileInAssetsFolder(folderType, fileName)

        if (!file.exists()) {
            Log.d(TAG, "Loading failed; \"$fileName\" not found.")
            return null
        }

        if (file.length() == 0L) {
            Log.e(TAG, "Loading failed; \"$fileName\" is completely empty (0 bytes).")
            return null
        }

        // beginSection returns Unit, so let only scopes the try block; the finally ends the
        // section on every outcome.
        return Trace.beginSection("MagicPortrait#importBitmap").let {
            try {
                val options =
                    BitmapFactory.Options().apply {
                        // A hardware bitmap lives in graphics memory and is immutable, so callers
                        // cannot read or edit its pixels directly.
                        inPreferredConfig = Bitmap.Config.HARDWARE
                    }
                val bitmap = BitmapFactory.decodeFile(file.path, options)

                if (bitmap == null) {
                    // When the full decode returns null, a bounds-only decode of the same file
                    // separates two cases. A readable header reports a positive size, such as
                    // 1080x2400. An unrecognised format leaves outWidth and outHeight at -1.
                    val testOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    BitmapFactory.decodeFile(file.path, testOptions)

                    val width = testOptions.outWidth
                    val height = testOptions.outHeight

                    if (width > 0 && height > 0) {
                        Log.e(
                            TAG,
                            "Failed to decode valid image \"$fileName\" (${width}x$height).",
                        )
                    } else {
                        Log.e(
                            TAG,
                            "Failed to decode \"$fileName\": Not a valid or supported image file format. " +
                                "Detected MimeType: ${testOptions.outMimeType}",
                        )
                    }
                }
                bitmap
            } catch (e: IllegalArgumentException) {
                Log.e(TAG, "Failed to decode \"$fileName\" due to configuration incompatibility.", e)
                null
            } catch (e: OutOfMemoryError) {
                Log.e(TAG, "Failed to decode \"$fileName\": Device out of memory.", e)
                null
            } catch (e: Exception) {
                Log.e(TAG, "Failed to decode \"$fileName\" due to unexpected exception.", e)
                null
            } finally {
                Trace.endSection()
            }
        }
    }

    /**
     * Set up once per decode: crop must be assigned before decodeBitmap runs, or reading it in
     * onHeaderDecoded throws.
     */
    private class CroppedBitmapListener : ImageDecoder.OnHeaderDecodedListener {
        lateinit var crop: Rect

        override fun onHeaderDecoded(
            decoder: ImageDecoder,
            info: ImageDecoder.ImageInfo,
            source: ImageDecoder.Source,
        ) {
            // Decodes only the crop region into a software bitmap in sRGB.
            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE)
            decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB))
            // No target size is set, so the crop rectangle is in the source image's own pixel
            // coordinates.
            decoder.crop = crop
        }
    }

    /**
     * Does nothing if the cropped file already exists or if the original is missing; both checks
     * look in the default folder. Decode and scaling errors are not caught here and reach the
     * caller, while write errors are turned into false inside exportBitmap.
     */
    suspend fun cropImage(
        originalFileName: String,
        croppedFileName: String,
        params: CropParameters,
        format: Bitmap.CompressFormat,
    ) {
        if (!getFileInAssetsFolder(FolderType.Default, croppedFileName).exists()) {
            val originalFile =
                getFileInAssetsFolder(
                    FolderType.Default,
                    originalFileName,
                )
            if (!originalFile.exists()) {
                Log.i(TAG, "Unable to crop image: file ${originalFile.absolutePath} not found")
                return
            }
            withContext(dispatcher) {
                val imageSource = ImageDecoder.createSource(originalFile)
                val croppedListener = CroppedBitmapListener()
                croppedListener.crop = params.crop
                // Yields only the crop area, for example a 1000x2000 rectangle of a 3000x4000
                // photo. createScaledBitmap then resizes it with filtering to params.size, such as
                // 1080x2160, stretching it whenever the two shapes differ.
                val tmpBitmap = ImageDecoder.decodeBitmap(imageSource, croppedListener)
                val croppedBitmap =
                    Bitmap.createScaledBitmap(
                        tmpBitmap,
                        params.size.width,
                        params.size.height,
                        true,
                    )
                // exportBitmap checks the target again under the per-name lock and skips the write
                // if another caller stored a non-empty file in between. Its boolean result is
                // dropped here.
                exportBitmap(croppedBitmap, format, croppedFileName)
            }
        }
    }

    /**
     * Removes only plain files whose names pass where; subfolders and their contents stay. When
     * listFiles returns null because the folder cannot be listed, the call does nothing.
     * Exceptions, including any thrown by where, are logged rather than thrown.
     */
    suspend fun deleteFiles(
        folderType: FolderType,
        where: (String) -> Boolean,
    ) = withContext(dispatcher) {
        try {
            getAssetsFolder(folderType)
                .listFiles()
                ?.filter { it.isFile && where(it.name) }
                ?.forEach { it.delete() }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to delete files", e)
        }
    }

    /** Deletes the files of the Default folder whose names match [where]. */
    suspend fun deleteFiles(where: (String) -> Boolean) = deleteFiles(FolderType.Default, where)

    /**
     * Runs on the calling thread with no lock and no catch, and ignores each delete result. Photo
     * shuffle subfolders survive because only files are deleted.
     */
    fun deleteAllFiles() {
        getAssetsFolder(FolderType.Default)
            .listFiles()
            ?.filter { it.isFile }
            ?.forEach { it.delete() }
    }

    /**
     * Getting the folder creates it when it is missing, so the walk normally runs and removes the
     * folder itself as its last entry. The result is true only if nothing is left. An entry whose
     * delete fails but which no longer exists, for example because something else removed it,
     * still counts as deleted.
     */
    suspend fun deleteFolder(type: FolderType.PhotoShuffle): Boolean =
        withContext(dispatcher) {
            val assetsFolder = getAssetsFolder(type)
            try {
                if (assetsFolder.exists()) {
                    // Every entry is deleted, children before their folders; one failure marks the whole as failed.
                    val allDeleted =
                        assetsFolder
                            .walkBottomUp()
                            .fold(true) { success, file ->
                                if (!file.delete() && file.exists()) false else success
                            }

                    if (!allDeleted) {
                        Log.e(TAG, "Failed to fully delete: ${assetsFolder.name}")
                        false
                    } else {
                        true
                    }
                } else {
                    true
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error during cleanup: ${e.message}")
                false
            }
        }

    /**
     * Moves a file within the default folder while holding the destination name's lock. If the
     * destination already exists, it is kept, the source is deleted and the result is true.
     * Otherwise the source is renamed, and a missing source or a failed rename gives false.
     */
    suspend fun moveFile(
        sourceFileName: String,
        destinationFileName: String,
    ): Boolean =
        withContext(dispatcher) {
            val lock = fileLocks.computeIfAbsent(destinationFileName) { Mutex() }
            lock.withLock {
                try {
                    val destinationFile =
                        File(
                            getAssetsFolder(FolderType.Default),
                            destinationFileName,
                        )
                    val sourceFile =
                        File(
                            getAssetsFolder(FolderType.Default),
                            sourceFileName,
                        )
                    if (destinationFile.exists()) {
                        sourceFile.delete()
                        true
                    } else if (sourceFile.exists()) {
                        val success = sourceFile.renameTo(destinationFile)
                        if (success) {
                            true
                        } else {
                            Log.e(TAG, "Failed to move $sourceFileName to $destinationFileName.")
                            false
                        }
                    } else {
                        Log.d(TAG, "Could not rename file: $sourceFileName doesn't exist.")
                        false
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Error transferring file $sourceFileName", e)
                    false
                }
            }
        }

    /**
     * Moves a file between any two folders with no mutex, replacing an existing destination.
     * Identical absolute paths count as success without touching the file. Any exception, such as
     * one for a missing source, gives false.
     */
    suspend fun moveFile(
        sourceFolder: FolderType,
        sourceFileName: String,
        destinationFolder: FolderType,
        destinationFileName: String,
    ): Boolean =
        withContext(dispatcher) {
            try {
                val sourceFile = getFileInAssetsFolder(sourceFolder, sourceFileName)
                val destinationFile =
                    getFileInAssetsFolder(
                        destinationFolder,
                        destinationFileName,
                    )

                if (sourceFile.absolutePath == destinationFile.absolutePath) {
                    Log.d(
                        TAG,
                        "Source and destination are the same: ${sourceFile.absolutePath}. Skipping move.",
                    )
                    return@withContext true
                }
                // ATOMIC_MOVE makes the move either a single rename or a thrown failure, and the
                // catch turns that failure into false.
                Files.move(
                    sourceFile.toPath(),
                    destinationFile.toPath(),
                    StandardCopyOption.ATOMIC_MOVE,
                    StandardCopyOption.REPLACE_EXISTING,
                )

                true
            } catch (e: Exception) {
                Log.e(TAG, "Error moving $sourceFileName to $destinationFileName", e)
                false
            }
        }

    /**
     * Reads only the image header, so no pixels are allocated; decodeStream returns null here by
     * design, and the size comes from options. Returns null when the format is not recognised.
     * Opening a missing file throws FileNotFoundException to the caller.
     */
    suspend fun getBitmapSize(file: File): Size? =
        withContext(dispatcher) {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            file.inputStream().use { BitmapFactory.decodeStream(it, null, options) }

            return@withContext if (options.outWidth > 0 && options.outHeight > 0) {
                Size(options.outWidth, options.outHeight)
            } else {
                null
            }
        }

    /**
     * Overwrites any existing file with no lock. Unlike exportBitmap, it never skips existing
     * content. Failures give false.
     */
    suspend fun saveBytes(
        outputFileName: String,
        folderType: FolderType,
        bytes: ByteArray,
    ): Boolean =
        withContext(dispatcher) {
            try {
                val file = getFileInAssetsFolder(folderType, outputFileName)
                file.outputStream().use { it.write(bytes) }
                true
            } catch (e: Exception) {
                Log.e(TAG, "Failed to save sidecar byte file: \"$outputFileName\"", e)
                false
            }
        }

    /** The bytes of a file in the assets folder, or null if there is no such file. */
    fun readBytes(fileName: String, folderType: FolderType): ByteArray? {
        val file = getFileInAssetsFolder(folderType, fileName)
        return if (file.isFile) file.readBytes() else null
    }

    /**
     * Returns the number of bytes copied. Only the output file is closed here; the caller owns
     * inputStream and must close it, and any I/O exception reaches the caller.
     */
    suspend fun saveStream(
        outputFileName: String,
        folderType: FolderType,
        inputStream: InputStream,
    ): Long =
        withContext(dispatcher) {
            val file = getFileInAssetsFolder(folderType, outputFileName)
            file.outputStream().use { inputStream.copyTo(it) }
        }

    /**
     * Skips the write whenever the file exists, even if it is empty, unlike the non-empty check in
     * exportBitmap.
     */
    suspend fun storeCinematicAssets(
        fileName: String,
        cinematicAssets: CinematicAssets,
    ): Boolean =
        withContext(dispatcher) {
            Trace.beginSection("MagicPortrait#storeCinematicAssets")
            try {
                val deviceProtectedContext =
                    if (context.isDeviceProtectedStorage) {
                        context
                    } else {
                        context.createDeviceProtectedStorageContext()
                    }
                // This path and openFileOutput below both resolve to the device-protected files
                // directory, so the existence check and the write address the same file.
                // openFileOutput rejects names containing a path separator with
                // IllegalArgumentException, which the catch turns into false.
                val file = getFileInAssetsFolder(FolderType.Default, fileName)

                // An existing file with the same name is kept and the write is skipped.
                if (file.exists()) {
                    Log.d(TAG, "Cinematic assets \"$fileName\" already stored -> skipping write.")
                    return@withContext true
                }

                Log.d(TAG, "Storing cinematic assets with file name: \"$fileName\"")
                // MODE_PRIVATE would truncate an existing file, but the check above means this
                // line only ever creates new files.
                deviceProtectedContext.openFileOutput(fileName, Context.MODE_PRIVATE).use {
                    cinematicAssets.writeTo(it)
                }
                Log.d(TAG, "Export of cinematic assets success! Wrote files to \"$fileName\"")
                true
            } catch (e: Exception) {
                Log.e(TAG, "Failed to export cinematic assets", e)
                false
            } finally {
                Trace.endSection()
            }
        }

    /** Reads the cinematic assets stored as [fileName], or null if there is no such file. */
    suspend fun loadCinematicAssetsFromFile(fileName: String): CinematicAssets? =
        withContext(dispatcher) { loadCinematicAssetsFromFileBlock(fileName) }

    /**
     * Reads the format that writeShapeBoundsCache writes: a big-endian Int count followed by that
     * many bias/scale Float pairs, so two pairs take 4 + 2 * 8 = 20 bytes. Returns null only for a
     * missing file. A truncated file throws EOFException, and a negative count makes the ArrayList
     * constructor throw; both reach the caller.
     */
    fun readShapeBoundsCache(): ArrayList<Pair<Float, Float>>? {
        val file = File(getAssetsFolder(FolderType.Default), SHAPE_BOUNDS_CACHE_FILENAME)
        if (!file.exists()) return null

        return DataInputStream(file.inputStream()).use { stream ->
            val size = stream.readInt()
            val result = ArrayList<Pair<Float, Float>>(size)
            repeat(size) {
                val bias = stream.readFloat()
                val scale = stream.readFloat()
                result.add(bias to scale)
            }
            result
        }
    }

    /**
     * Overwrites the cache file on the calling thread with no lock. An empty list writes just the
     * 4-byte count 0, which reads back as an empty list.
     */
    fun writeShapeBoundsCache(boundsList: List<Pair<Float, Float>>) {
        val file = File(getAssetsFolder(FolderType.Default), SHAPE_BOUNDS_CACHE_FILENAME)
        DataOutputStream(file.outputStream()).use { stream ->
            stream.writeInt(boundsList.size)
            boundsList.forEach { (bias, scale) ->
                stream.writeFloat(bias)
                stream.writeFloat(scale)
            }
        }
    }

    companion object {
        private const val TAG = "WallpaperFileUtils"
        /**
         * Stored in the default folder, so deleteAllFiles, and deleteFiles on that folder, can
         * remove it along with the image files.
         */
        private const val SHAPE_BOUNDS_CACHE_FILENAME = "shape_bounds_cache"

        /**
         * The folders that hold the assets of the wallpaper [description] describes: none for
         * another app's wallpaper, whose description names no effect type. A photo shuffle's own
         * folder, which holds downloaded photos, goes only with a device-to-device transfer.
         */
        @JvmStatic
        fun backupFolderTypes(description: WallpaperDescription, isDeviceTransfer: Boolean): List<FolderType> =
            when (description.content.getString("EffectType")) {
                // A description whose content has no EffectType string has nothing to back up.
                null -> emptyList()
                // For example, a photo shuffle with a non-null id and isDeviceTransfer true gives
                // one PhotoShuffle folder named by that id. A null id, or isDeviceTransfer false,
                // gives an empty list. Every other effect type gives the default folder.
                WallpaperEffectType.PHOTO_SHUFFLE.name ->
                    if (isDeviceTransfer) listOfNotNull(description.id?.let { FolderType.PhotoShuffle(it) })
                    else emptyList()
                else -> listOf(FolderType.Default)
            }
    }
}
