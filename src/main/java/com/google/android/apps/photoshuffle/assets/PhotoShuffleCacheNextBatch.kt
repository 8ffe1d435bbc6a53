/*
 * Refills the cached photo batch for a shuffle so that about twenty photos stay available. It
 * first waits for any full job for the shuffle and makes sure a thumbnail exists, using an album
 * cover when it can. New photos are fetched and downloaded only when fewer than fifteen unseen
 * photos remain. The new batch lists unseen ids first, then the new downloads, then seen ids as
 * filler, and it is saved under syncMutex.
 */
package com.google.android.apps.photoshuffle.assets

import android.util.Log
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.photoshuffle.shared.model.PhotoShufflePhoto
import java.io.File
import kotlin.io.copyTo
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock

private const val TAG = "PhotoShuffleCache"

private const val DesiredBatchSize = 20

suspend fun PhotoShuffleCache.cacheNextBatch(
  shuffleId: String,
  effectType: WallpaperEffectType?,
  albumIds: List<String>,
) {
  Log.d(
    TAG,
    "Start caching next batch for $shuffleId; effectType=${effectType?.name}",
  )

  // Suspends until any full job registered for this shuffle finishes; with no job there is nothing
  // to wait for.
  applyCoordinator.fullJobs[shuffleId]?.join()

  // Use an album cover as the shuffle thumbnail if there is none yet.
  Log.d(
    "PhotoShuffleAssetsManager",
    "createThumbnailFromAlbumCoverIfNotExist shuffleId=$shuffleId isPreview=false",
  )
  val folder = PhotoShuffleAssetsManager.getFolder(shuffleId, false)
  val wallpaperFileUtils = assetsManager.wallpaperFileUtils
  val hasThumbnail =
    if (wallpaperFileUtils.fileExists(folder, "thumb")) {
      Log.d(
        "PhotoShuffleAssetsManager",
        "thumbnail already exists for shuffleId=$shuffleId isPreview=false",
      )
      true
    } else {
      var copied = false
      for (albumId in albumIds) {
        val cover =
          File(wallpaperFileUtils.getAssetsFolder(PhotoShuffleAssetsManager.albumsCoverFolder), albumId)
        // Albums without a cover file are skipped, and a failed copy is logged so the next album
        // gets a try; copyTo throws if the target already exists.
        if (!cover.exists()) continue
        val thumbnail = File(wallpaperFileUtils.getAssetsFolder(folder), "thumb")
        try {
          cover.copyTo(thumbnail)
          copied = true
          break
        } catch (e: Exception) {
          Log.e("WallpaperFileUtils", "Failed to copy file $albumId")
        }
      }
      Log.d(
        "PhotoShuffleAssetsManager",
        "Copied album cover as thumbnail = $copied for $shuffleId isPreview=false",
      )
      copied
    }

  val state = prefs.getShuffleStateFlow(shuffleId).first()
  if (!state.albumSet) {
    client.updateAlbums(albumIds.toSet())
  }

  val currentIds = state.ids
  val seenIds = state.seenIds
  // This subtraction counts unseen photos correctly only if every seen id is also in currentIds.
  val unseenCount = currentIds.size - seenIds.size

  // The threshold is 15: with 16 unseen the sync is skipped, while with 10 unseen up to 10 new
  // photos are downloaded.
  if (unseenCount >= DesiredBatchSize - 5) {
    Log.d(TAG, "Skipping sync for $shuffleId, $unseenCount unseen files left")
    return
  }

  // Asks for 20 photos on an empty cache and 40 otherwise, leaving room for fetched photos that
  // are dropped below as already cached.
  val freshPhotos =
    client.getNextPhotos(
      if (currentIds.isEmpty()) DesiredBatchSize else DesiredBatchSize * 2,
    )

  if (freshPhotos.isEmpty()) {
    Log.d(TAG, "Fresh photos list is empty")
    return
  }

  val toDownload =
    freshPhotos
      .filterNot { currentIds.contains(it.photoId) }
      .take(DesiredBatchSize - unseenCount)

  if (toDownload.isEmpty()) {
    Log.d(TAG, "Nothing to download for $shuffleId, freshPhotos size ${freshPhotos.size}")
    return
  }

  val results = coroutineScope { downloadBatchJobs(this@cacheNextBatch, shuffleId, toDownload, effectType) }

  // Keep only the photos whose download succeeded
  val newIds =
    toDownload
      .filterIndexed { index, _ -> results[index].isSuccess }
      .map(PhotoShufflePhoto::photoId)

  val ids = mutableListOf<String>()
  val unseenIds = if (seenIds.isEmpty()) currentIds else currentIds.filter { it !in seenIds }
  ids += unseenIds
  ids += newIds

  // Ensure there are enough cached photos
  if (ids.size < DesiredBatchSize) {
    // Example: 3 unseen plus 8 new gives 11 ids, so the first 9 seen ids are added back.
    ids += seenIds.take(DesiredBatchSize - ids.size)
  }

  Log.d(TAG, "currentIds: ${currentIds.joinToString("\n")}")
  Log.d(TAG, "seenIds: ${seenIds.joinToString("\n")}")
  Log.d(
    TAG,
    "freshPhotos:\n${freshPhotos.joinToString(separator = "\n", transform = PhotoShufflePhoto::photoId)}",
  )
  Log.d(TAG, "newBatchIds: ${ids.joinToString("\n")}")

  // Create a thumbnail from the new batch if no album cover could be used
  if (!hasThumbnail) {
    assetsManager.createThumbnailFromPhotoIfNotExist(shuffleId, ids)
  }

  // Atomically switch the current photo list to the new list
  syncMutex.withLock {
    // The stored batch and the asset pruning change together under the lock, so files outside ids
    // are deleted only alongside the new list.
    prefs.updateBatch(shuffleId, ids)
    assetsManager.deleteAssetsExcept(shuffleId, ids)
  }
}
