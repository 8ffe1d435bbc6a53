/*
 * Caches the photos of a Photo Shuffle wallpaper on disk. cacheBitmap saves each photo's original
 * image through the assets manager. For effects without background separation, it renames that
 * file into the final asset. For other effects, it decodes the file, builds separated assets
 * through the helper, stores them, and deletes the original. The semaphore limits how many
 * cacheBitmap calls run together, and syncMutex guards the purge of a wallpaper's data. Every
 * lateinit field must be assigned before any method runs.
 */
package com.google.android.apps.photoshuffle.assets

import android.app.WallpaperManager
import android.app.wallpaper.getWallpaperInstance
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.util.Log
import androidx.core.net.toUri
import androidx.work.WorkManager
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAlbum
import com.google.android.apps.photoshuffle.shared.model.PhotoShufflePhoto
import com.google.android.apps.photoshuffle.utils.BackgroundSeparationHelper
import com.google.android.apps.photoshuffle.utils.PhotoShuffleUtils
import com.google.android.apps.photoshuffle.utils.WallpaperApplyCoordinator
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

/**
 * Utility class for caching PhotoShuffle bitmaps with optional background separation.
 *
 * This handles:
 * - Caching a bitmap from a URI
 * - Generating background-separated assets when required by the effect type
 * - Storing assets via PhotoShuffleAssetsManager
 */
class PhotoShuffleCache {
    lateinit var backgroundIODispatcher: CoroutineDispatcher
    lateinit var scope: CoroutineScope
    lateinit var assetsManager: PhotoShuffleAssetsManager
    lateinit var utils: PhotoShuffleUtils
    lateinit var prefs: PhotoShufflePreferences
    lateinit var client: ContentFetchingClient
    lateinit var backgroundSeparationHelper: BackgroundSeparationHelper
    lateinit var syncScheduler: PhotoShuffleSyncScheduler
    lateinit var applyCoordinator: WallpaperApplyCoordinator
    lateinit var preferredW: String
    lateinit var preferredH: String
    lateinit var downloadMutex: Mutex
    /**
     * Held by purgeShuffleWithSyncLock, so clearing preferences and deleting the folder run as one
     * step against any other holder of this lock.
     */
    lateinit var syncMutex: Mutex
    // Caps the cacheBitmap calls that run at once, and so the concurrent decodes and separations.
    lateinit var semaphore: Semaphore

    // The album lists to cache, each with whether to force the covers' refresh.
    lateinit var albumsSyncRequests: MutableSharedFlow<Pair<List<PhotoShuffleAlbum>, Boolean>>

    /**
     * Caches a single bitmap from the given URI, optionally generating background-separated
     * assets if required by the effect type.
     */
    suspend fun cacheBitmap(
        wallpaperId: String,
        photo: PhotoShufflePhoto,
        effectType: WallpaperEffectType?,
    ) =
        semaphore.withPermit {
            Log.d(
                TAG,
                "cacheBitmap: photoId=${photo.photoId}, effectType=${effectType?.name}",
            )
            // The photo's image location is kept as a string and parsed into a Uri here.
            val uri = photo.imageUri.toUri()
            // The false flag selects the non-preview folder, which is where
            // generateShapeWeatherAssetModel later reads the original back.
            assetsManager.cacheOriginalImage(
                wallpaperId,
                photo.photoId,
                uri,
                false,
                preferredW,
                preferredH,
            )
            // Without separation, the saved original simply becomes the asset, so no decode
            // happens at all.
            if (!BackgroundSeparationHelper.effectRequiresBGSeparation(effectType)) {
                assetsManager.renameOriginalToAssetFile(wallpaperId, photo.photoId, false)
            } else {
                // This reads the original file written just above, so the caching step must come
                // first.
                val assets =
                    generateShapeWeatherAssetModel(wallpaperId, photo.photoId, effectType, false)
                assetsManager.storeAssets(wallpaperId, photo.photoId, assets, false)

                // Both bitmaps are recycled only after storeAssets returns, because a recycled
                // bitmap can no longer be read or written.
                assets.bitmapModel.bitmap.recycle()
                val segmentationModel = assets.bitmapModel.segmentationModel
                if (segmentationModel is SegmentationModel.Loaded) {
                    segmentationModel.bitmap.recycle()
                }
                // The original is deleted only in this branch, since the other branch has already
                // renamed it into the asset.
                val originalFile =
                    assetsManager.wallpaperFileUtils.getFileInAssetsFolder(
                        PhotoShuffleAssetsManager.getFolder(wallpaperId, false),
                        PhotoShuffleAssetsManager.getOriginalFileName(photo.photoId),
                    )
                if (originalFile.exists()) {
                    originalFile.delete()
                }
                // Ends the branch with Unit instead of the result of delete.
                Unit
            }
        }

    /**
     * Decodes the saved original image of a photo from the preview or non-preview folder and
     * passes the bitmap to the separation helper. If decoding fails, the error is logged and null
     * is returned, which makes the !! below throw a NullPointerException. A null effectType also
     * throws at its !!.
     */
    suspend fun generateShapeWeatherAssetModel(
        wallpaperId: String,
        previewImageId: String,
        effectType: WallpaperEffectType?,
        preview: Boolean,
    ): ShapeWeatherAssetsModel {
        // Reads the lateinit property once into a local value.
        val assetsManager = assetsManager
        val folder = PhotoShuffleAssetsManager.getFolder(wallpaperId, preview)
        val uri =
            Uri.fromFile(
                File(
                    assetsManager.wallpaperFileUtils.getAssetsFolder(folder),
                    PhotoShuffleAssetsManager.getOriginalFileName(previewImageId),
                )
            )
        val decodedBitmap: Bitmap? =
            try {
                val source = ImageDecoder.createSource(assetsManager.context.contentResolver, uri)
                ImageDecoder.decodeBitmap(source) { decoder, info, _ ->
                    // Software allocation, downscaled so that no side exceeds the maximum size
                    decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
                    // For example, a 6000x4500 image has a largest side of 6000, so scale is about
                    // 0.667 and the target becomes 4000x3000. coerceAtLeast keeps a very thin
                    // side, such as 8000x1 scaled to 4000x0, at 1 pixel.
                    val largestSide = maxOf(info.size.width, info.size.height)
                    if (largestSide > MAX_DECODE_SIZE) {
                        val scale = MAX_DECODE_SIZE.toFloat() / largestSide
                        decoder.setTargetSize(
                            (info.size.width * scale).toInt().coerceAtLeast(1),
                            (info.size.height * scale).toInt().coerceAtLeast(1),
                        )
                    }
                }
            } catch (e: Exception) {
                Log.e("BitmapUtils", "Failed to decode URI using ImageDecoder", e)
                null
            }
        val sourceBitmap = decodedBitmap!!
        val destinationModel =
            backgroundSeparationHelper.generateAsset(effectType!!, sourceBitmap, previewImageId)
        // The helper may return the source bitmap itself as its asset, so the source is recycled
        // only when it is a different object.
        if (destinationModel.bitmapModel.bitmap != sourceBitmap) {
            sourceBitmap.recycle()
        }
        return destinationModel
    }

    /**
     * Get cached albums from DataStore.
     *
     * @return Cached albums that contain photos, or an empty list if reading fails.
     */
    suspend fun getCachedAlbums(): List<PhotoShuffleAlbum> {
        return try {
            // first() takes the current stored list and stops collecting.
            val albums = prefs.albumsFlow.first()
            // Albums with a count of zero are dropped. Each remaining album's thumbnail is pointed
            // at a file named by its id in the covers folder, whether or not that file exists yet.
            albums
                .filter { it.count > 0 }
                .map { album ->
                    // Compute cover URI from cached file path
                    val coverUri =
                        File(
                                assetsManager.wallpaperFileUtils.getAssetsFolder(
                                    PhotoShuffleAssetsManager.albumsCoverFolder
                                ),
                                album.id,
                            )
                            .toUri()
                    album.copy(thumbnailUri = coverUri)
                }
        } catch (e: Exception) {
            // Any failure while reading or mapping is logged, and callers receive an empty list.
            Log.d(TAG, "Failed to read albums list from cache", e)
            emptyList()
        }
    }

    /**
     * Removes all saved data for the wallpaper: its preference entry (without keeping it) and its
     * non-preview asset folder.
     */
    suspend fun purgeShuffleWithSyncLock(wallpaperId: String) {
        syncMutex.withLock {
            prefs.clearShuffleData(wallpaperId, keepEntry = false)
            assetsManager.wallpaperFileUtils.deleteFolder(
                PhotoShuffleAssetsManager.getFolder(wallpaperId, false)
            )
        }
    }

    /**
     * Clears the system wallpaper only if it is this shuffle. Then, in every case, it purges the
     * shuffle's data and cancels its scheduled work.
     */
    suspend fun unsetPhotoShuffleWallpaper(wallpaperId: String) {
        // Only clear the system wallpaper when it is this Photo Shuffle wallpaper
        val description =
            WallpaperManager.getInstance(utils.context)
                .getWallpaperInstance(WallpaperManager.FLAG_SYSTEM)
                ?.description
        if (description != null) {
            // The shuffle counts as current only when the component, the effect type and the id
            // all match. If getEffectType throws IllegalArgumentException, the shuffle is treated
            // as not current.
            val isCurrentShuffle =
                try {
                    description.component ==
                        WallpaperDescriptionUtils.PHOTO_SHUFFLE_SERVICE_COMPONENT &&
                        WallpaperDescriptionUtils.getEffectType(description) ==
                            WallpaperEffectType.PHOTO_SHUFFLE &&
                        description.id == wallpaperId
                } catch (e: IllegalArgumentException) {
                    false
                }
            if (isCurrentShuffle) {
                Log.d("PhotoShuffleUtils", "Unsetting Photo Shuffle wallpaper")
                WallpaperManager.getInstance(utils.context).clear()
            }
        }
        // The purge waits for syncMutex, so it cannot overlap another holder of that lock.
        purgeShuffleWithSyncLock(wallpaperId)
        Log.d("PhotoShuffleSyncScheduler", "Cancelling all syncs for $wallpaperId")
        // These unique work names must match the ones used when the daily and immediate syncs were
        // enqueued, or the cancel calls have no effect.
        WorkManager.getInstance(syncScheduler.context)
            .cancelUniqueWork("daily_photo_sync_$wallpaperId")
        WorkManager.getInstance(syncScheduler.context)
            .cancelUniqueWork("immediate_sync_$wallpaperId")
    }

    private companion object {
        const val TAG = "PhotoShuffleCache"
        /**
         * The largest width or height, in pixels, that a decoded original may have before it is
         * downscaled.
         */
        const val MAX_DECODE_SIZE = 4000
    }
}
