package com.google.android.apps.photoshuffle.assets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.util.Log
import com.google.android.apps.magicportrait.assets.WallpaperFileUtils
import com.google.android.apps.magicportrait.assets.WallpaperFileUtils.FolderType.PhotoShuffle
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.nio.file.WatchService
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Manages the caching of Assets for the Photo Shuffle app */
class PhotoShuffleAssetsManager {
  /**
   * All five must be set before any method runs; reading one unset throws.
   */
  lateinit var context: Context
  lateinit var wallpaperFileUtils: WallpaperFileUtils
  lateinit var metadataManager: PhotoShuffleMetadataManager
  lateinit var backgroundDispatcher: CoroutineDispatcher
  // The watch service of the album covers folder while observeAlbumCovers runs.
  lateinit var albumCoversWatchService: AtomicReference<WatchService?>

  companion object {
    /**
     * One folder shared by all album covers, each file named by its albumId.
     */
    @JvmField val albumsCoverFolder = PhotoShuffle().apply { name = "album_covers" }

    /**
     * For example, "p1" becomes "p1_original".
     */
    @JvmStatic fun getOriginalFileName(imageBaseName: String) = "${imageBaseName}_original"

    /** Returns the folder holding the assets of a shuffle, or of its preview. */
    fun getFolder(shuffleId: String, isPreview: Boolean) =
      PhotoShuffle().apply { name = if (isPreview) "preview_$shuffleId" else shuffleId }
  }

  suspend fun cacheAlbumCover(albumId: String, coverImageUri: Uri) {
    wallpaperFileUtils.run {
      if (coverImageUri == Uri.EMPTY) {
        // Empty URI, means the cover needs to be removed
        getFileInAssetsFolder(albumsCoverFolder, albumId).run { if (exists()) delete() }
      } else {
        // The cover is written under a temporary name and only then moved onto albumId, so the
        // file under albumId changes only after the whole stream has been saved.
        val originalFileName = "${albumId}__temp"
        // Write raw data to file first
        checkNotNull(context.contentResolver.openInputStream(coverImageUri)) {
            "Unable to open stream for URI: $coverImageUri"
          }
          .use { stream ->
            withContext(dispatcher) {
              saveStream(
                outputFileName = originalFileName,
                folderType = albumsCoverFolder,
                inputStream = stream,
              )
            }
          }

        // Move file to the final name
        withContext(dispatcher) {
          moveFile(
            sourceFolder = albumsCoverFolder,
            sourceFileName = originalFileName,
            destinationFolder = albumsCoverFolder,
            destinationFileName = albumId,
          )
        }
      }
    }
  }

  /**
   * Copies the image at the given URI, requested at the given width and height, into the original
   * file of the photo in the local file directory.
   */
  suspend fun cacheOriginalImage(
    shuffleId: String,
    photoId: String,
    assetUri: Uri,
    isPreview: Boolean,
    width: String,
    height: String,
  ) {
    val folderType = getFolder(shuffleId, isPreview)
    // The download stays under "<photoId>_original" until renameOriginalToAssetFile moves it onto
    // the photoId name.
    val originalRawFileName = getOriginalFileName(photoId)
    val sizedUri = assetUri.buildUpon()
      .appendQueryParameter("w", width)
      .appendQueryParameter("h", height)
      .build()

    checkNotNull(context.contentResolver.openInputStream(sizedUri)) {
        "Unable to open stream for URI: $assetUri"
      }
      .use { stream ->
        withContext(wallpaperFileUtils.dispatcher) {
          wallpaperFileUtils.saveStream(
            outputFileName = originalRawFileName,
            folderType = folderType,
            inputStream = stream,
          )
        }
      }
  }

  /**
   * Creates a thumbnail from the first photo in the provided file name list that can be decoded,
   * if the thumbnail doesn't already exist.
   *
   * @param shuffleId The unique identifier for the Photo Shuffle asset.
   * @param assetUriList The file names of the photos in the assets folder to generate the
   *   thumbnail from.
   * @return True if a photo could be decoded or the thumbnail already exists, false otherwise.
   */
  suspend fun createThumbnailFromPhotoIfNotExist(
    shuffleId: String,
    assetUriList: List<String>?,
  ): Boolean {
    Log.d(
      "PhotoShuffleAssetsManager",
      "createThumbnailFromPhotoIfNotExist shuffleId=$shuffleId isPreview=false",
    )
    // Thumbnails are only made in the non-preview folder.
    val assetsFolder = getFolder(shuffleId, false)
    // This check runs before the list is looked at, so an existing thumbnail is never regenerated
    // and true is returned even for a null list.
    if (wallpaperFileUtils.fileExists(assetsFolder, THUMBNAIL_FILE_NAME)) {
      Log.d(
        "PhotoShuffleAssetsManager",
        "thumbnail already exists for shuffleId=$shuffleId isPreview=false",
      )
      return true
    }
    val assetFolderFile = wallpaperFileUtils.getAssetsFolder(assetsFolder)
    // With no thumbnail yet, a null or empty list gives false.
    assetUriList ?: return false
    if (assetUriList.isEmpty()) {
      return false
    }
    for (assetFileName in assetUriList) {
      val sourceUri = Uri.fromFile(File(assetFolderFile, assetFileName))
      // Decode a software bitmap no larger than 500 px on its longer side
      val bitmap: Bitmap? =
        try {
          val source = ImageDecoder.createSource(context.contentResolver, sourceUri)
          ImageDecoder.decodeBitmap(source) { decoder, info, _ ->
            decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
            val longerSide = maxOf(info.size.width, info.size.height)
            if (longerSide > 500) {
              // A 4000x3000 photo gives scale 0.125 and decodes at 500x375; photos whose longer
              // side is 500 or less keep their own size.
              val scale = 500f / longerSide
              decoder.setTargetSize(
                (info.size.width * scale).toInt(),
                (info.size.height * scale).toInt(),
              )
            }
          }
        } catch (e: Exception) {
          Log.e("BitmapUtils", "Failed to decode URI using ImageDecoder", e)
          null
        }
      // A photo that fails to decode is skipped and the next file name is tried.
      bitmap ?: continue

      // As with album covers, the export goes to a temporary name and is moved onto
      // THUMBNAIL_FILE_NAME afterwards.
      val newThumbnailName = "${THUMBNAIL_FILE_NAME}__temp"
      val exportResult = withContext(wallpaperFileUtils.dispatcher) {
        wallpaperFileUtils.exportBitmap(
          fileName = newThumbnailName,
          folderType = assetsFolder,
          bitmap = bitmap,
          format = Bitmap.CompressFormat.WEBP_LOSSY,
        )
      }
      if (exportResult) {
        val newThumbnailExists = withContext(wallpaperFileUtils.dispatcher) {
          wallpaperFileUtils.moveFile(
            sourceFolder = assetsFolder,
            sourceFileName = newThumbnailName,
            destinationFolder = assetsFolder,
            destinationFileName = THUMBNAIL_FILE_NAME,
          )
        }
        Log.d(
          "PhotoShuffleAssetsManager",
          "Created thumbnail = $newThumbnailExists for $shuffleId isPreview=false",
        )
      }
      // The decoded bitmap is used only for this export, so its pixels are released here.
      bitmap.recycle()
      // The loop ends at the first photo that decodes, so later photos are never read.
      return true
    }
    return false
  }

  /** Renames the original file of a photo to its asset file name, replacing any existing file. */
  fun renameOriginalToAssetFile(shuffleId: String, photoId: String, isPreview: Boolean): Boolean {
    val folderType = getFolder(shuffleId, isPreview)
    val originalFileName = getOriginalFileName(photoId)
    val originalFile = File(wallpaperFileUtils.getAssetsFolder(folderType), originalFileName)
    val assetFile = File(wallpaperFileUtils.getAssetsFolder(folderType), photoId)
    return try {
      // An existing asset file is overwritten; a missing original makes the move throw, giving
      // false.
      Files.move(originalFile.toPath(), assetFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
      true
    } catch (e: Exception) {
      Log.e("PhotoShuffleAssetsManager", "Failed to rename original to asset file")
      false
    }
  }

  /** Store the bitmaps and metadata of a photo's assets model in the local file directory. */
  suspend fun storeAssets(
    shuffleId: String,
    photoId: String,
    assetsModel: ShapeWeatherAssetsModel,
    isPreview: Boolean,
  ) {
    wallpaperFileUtils.apply {
      val folderType = getFolder(shuffleId, isPreview)
      val bitmap = assetsModel.bitmapModel.bitmap

      // An asset already on disk is kept as it is, even if this model holds a different bitmap.
      if (!wallpaperFileUtils.fileExists(folderType, photoId)) {
        withContext(wallpaperFileUtils.dispatcher) {
          wallpaperFileUtils.exportBitmap(
            fileName = photoId,
            folderType = folderType,
            bitmap = bitmap,
            format = Bitmap.CompressFormat.WEBP_LOSSY,
          )
        }
      }

      // Store sub-object, for example, foreground
      when (val segmentationModel = assetsModel.bitmapModel.segmentationModel) {
        is SegmentationModel.Loaded -> {
          val foregroundBitmap = segmentationModel.bitmap
          val foregroundFileName = "${photoId}${FOREGROUND_FILE_SUFFIX}"
          if (!wallpaperFileUtils.fileExists(folderType, foregroundFileName)) {
            withContext(wallpaperFileUtils.dispatcher) {
              wallpaperFileUtils.exportBitmap(
                fileName = foregroundFileName,
                folderType = folderType,
                bitmap = foregroundBitmap,
                format = Bitmap.CompressFormat.WEBP_LOSSY,
              )
            }
          }
        }
        else -> {}
      }

      // Unlike the bitmaps, the metadata is written on every call.
      metadataManager.storeMetadata(
        folderType,
        "${photoId}${METADATA_FILE_SUFFIX}",
        PhotoShuffleMetadataManager.AssetMetadata(
          assetsModel.bitmapColors,
          assetsModel.bitmapModel.foregroundPositionModel,
        ),
      )
    }
  }

  /**
   * Deletes the files of every photo of the shuffle that is not in [photoIds]: the photo, its
   * original, foreground and metadata. The thumbnail stays.
   */
  fun deleteAssetsExcept(shuffleId: String, photoIds: List<String>) {
    val keep = photoIds.toSet()
    wallpaperFileUtils.getAssetsFolder(getFolder(shuffleId, false)).listFiles()?.forEach { file ->
      val photoId =
        file.name
          .removeSuffix(FOREGROUND_FILE_SUFFIX)
          .removeSuffix(METADATA_FILE_SUFFIX)
          .removeSuffix("_original")
      if (file.name != THUMBNAIL_FILE_NAME && photoId !in keep) {
        file.delete()
      }
    }
  }
}

/**
 * Appended to a photoId, so "p1" has its foreground in "p1_foreground" and its metadata in
 * "p1_metadata".
 */
const val FOREGROUND_FILE_SUFFIX = "_foreground"
const val METADATA_FILE_SUFFIX = "_metadata"
const val THUMBNAIL_FILE_NAME = "thumb"
