/*
 * Watches the album-cover assets folder for file creations and deletions, and emits each change as
 * a distinct pair of album id and cover number. While the flow is collected, the watch service is
 * kept in the shared albumCoversWatchService. If the service is closed, the flow ends normally,
 * and the finally step clears the shared slot only if it still holds this instance.
 */
package com.google.android.apps.photoshuffle.assets

import java.nio.file.ClosedWatchServiceException
import java.nio.file.Path
import java.nio.file.StandardWatchEventKinds.ENTRY_CREATE
import java.nio.file.StandardWatchEventKinds.ENTRY_DELETE
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runInterruptible

internal fun PhotoShuffleAssetsManager.observeAlbumCovers(): Flow<Pair<String, Int>> =
  flow {
    val folder =
      wallpaperFileUtils.getAssetsFolder(PhotoShuffleAssetsManager.albumsCoverFolder).toPath()

    val watchService =
      runInterruptible(backgroundDispatcher) {
        folder.fileSystem.newWatchService().also { service ->
          folder.register(service, ENTRY_CREATE, ENTRY_DELETE)
          // Stored before the first take, so a close during waiting raises
          // ClosedWatchServiceException.
          albumCoversWatchService.set(service)
        }
      }

    try {
      watchService.use { service ->
        while (currentCoroutineContext().isActive) {
          // Blocks only the background thread managed by the dispatcher.
          val watchKey = runInterruptible(backgroundDispatcher) { service.take() }

          // Within one batch, distinct drops repeats, such as a create and a delete of the same
          // file.
          val covers =
            watchKey
              .pollEvents()
              .mapNotNull { event ->
                val fileName =
                  (event.context() as? Path)?.fileName?.toString() ?: return@mapNotNull null

                if (fileName.endsWith("_temp")) return@mapNotNull null

                // For "trip_2_3", numberPart is "3" and albumId is "trip_2". For "7", both parts
                // are "7".
                val lastUnderscoreIndex = fileName.lastIndexOf('_')
                val numberPart =
                  if (lastUnderscoreIndex == -1) fileName
                  else fileName.substring(lastUnderscoreIndex + 1)
                val coverNumber = numberPart.toIntOrNull() ?: return@mapNotNull null
                val albumId = fileName.substringBeforeLast('_')

                albumId to coverNumber
              }
              .distinct()

          for (cover in covers) {
            emit(cover)
          }

          // Reset returns false once the key is invalid, which ends the loop.
          if (!watchKey.reset()) {
            break
          }
        }
      }
    } catch (e: ClosedWatchServiceException) {
      // The service was closed while waiting; end the flow normally.
    } finally {
      albumCoversWatchService.compareAndSet(watchService, null)
    }
  }
