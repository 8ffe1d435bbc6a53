/*
 * Stores per-asset wallpaper metadata (colors, foreground position, a crop list and a shape crop)
 * as one UTF-8 JSON object, with file access through WallpaperFileUtils on its dispatcher.
 * readMetadata decodes each optional key on its own and falls back to all-null metadata when the
 * file is missing or cannot be parsed. storeMetadata first calls readMetadata and merges field by
 * field, so a null incoming field keeps the stored value. wallpaperFileUtils must be assigned
 * before either suspend function runs.
 */
package com.google.android.apps.photoshuffle.assets

import android.app.WallpaperColors
import android.graphics.Rect
import android.util.Log
import android.util.Size

import com.google.android.apps.magicportrait.assets.WallpaperFileUtils
import com.google.android.apps.magicportrait.assets.WallpaperFileUtils.FolderType
import com.google.android.apps.magicportrait.shared.model.position.CropParameters
import com.google.android.apps.magicportrait.shared.model.position.ForegroundPositionModel
import com.google.android.apps.magicportrait.utils.WallpaperColorsUtils

import java.util.Objects
import java.util.concurrent.CancellationException

import kotlin.text.Charsets

import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/** Handles metadata reading and writing. */
class PhotoShuffleMetadataManager {
  /**
   * Supplies the dispatcher plus readBytes and saveBytes; as a lateinit property, reading it
   * before assignment throws.
   */
  lateinit var wallpaperFileUtils: WallpaperFileUtils

  /** Represents metadata for a wallpaper asset. */
  data class AssetMetadata(
    val wallpaperColors: WallpaperColors?,
    val foregroundPositionModel: ForegroundPositionModel? = null,
    val cropParametersList: List<CropParameters>? = null,
    val shapeCropParameters: CropParameters? = null,
  )

  private companion object {
    const val TAG = "PhotoShuffleMetadataManager"
    /**
     * These keys are used both for writing and for reading, so renaming one makes that field read
     * back as null from files already saved.
     */
    const val JSON_KEY_FOREGROUND_POSITION = "metadata_foreground_position"
    const val JSON_KEY_COLORS = "metadata_colors"
    const val JSON_KEY_CROP_PARAMS = "crop_params"
    const val JSON_KEY_SHAPE_CROP_PARAMS = "shape_crop_params"
  }

  /** Reads metadata from a JSON file. */
  suspend fun readMetadata(
    photoShuffle: FolderType.PhotoShuffle,
    fileName: String,
  ): AssetMetadata {
    // A null result from readBytes returns all-null metadata straight away, before the try block
    // is entered.
    val metaDataBytes =
      withContext(wallpaperFileUtils.dispatcher) {
        wallpaperFileUtils.readBytes(fileName, photoShuffle)
      } ?: return AssetMetadata(null)

    try {
      val jsonStringData = String(metaDataBytes, Charsets.UTF_8)
      val metadataJSON = JSONObject(jsonStringData)

      // The null fallback makes a missing key give null rather than an empty string, so
      // foregroundModel stays null.
      val flattenedPosition = metadataJSON.optString(JSON_KEY_FOREGROUND_POSITION, null)
      val foregroundModel =
        flattenedPosition?.let { ForegroundPositionModel.unflattenFromString(flattenedPosition) }

      val colorsJson = metadataJSON.optJSONObject(JSON_KEY_COLORS)
      // The colours as storeBitmapColorsInJson wrote them: parallel value and population arrays and
      // the hint bits.
      val wallpaperColors = colorsJson?.let { json ->
        val values = json.getJSONArray("colorValues")
        val populations = json.getJSONArray("colorPopulation")
        val colors = (0 until values.length()).associate { values.getInt(it) to populations.getInt(it) }
        WallpaperColors(colors, json.getInt("colorHint"))
      }

      // An empty stored array yields an empty list, not null. This matters to storeMetadata, where
      // an empty list replaces older crops but null keeps them.
      val cropParamsArrayJson = metadataJSON.optJSONArray(JSON_KEY_CROP_PARAMS)
      var cropParamsList: MutableList<CropParameters>? = null
      if (cropParamsArrayJson != null) {
        cropParamsList = ArrayList()
        for (i in 0 until cropParamsArrayJson.length()) {
          // Each entry is decoded on its own. A bad entry is logged and skipped, so the list can
          // be shorter than the stored array.
          try {
            val cropParamJson = cropParamsArrayJson.getJSONObject(i)
            // "crop" holds Rect.flattenToString output such as "0 0 1080 2400". A malformed value
            // makes unflattenFromString return null, and the !! then throws into the catch below.
            val cropRect = Rect.unflattenFromString(cropParamJson.getString("crop"))!!
            val cropSize = Size.parseSize(cropParamJson.getString("size"))
            cropParamsList.add(CropParameters().apply { crop = cropRect; size = Objects.requireNonNull(cropSize) })
          } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation from being logged and swallowed as a decode
            // error.
            if (e is CancellationException) {
              throw e
            }
            Log.e(TAG, "Failed to decode crop parameters")
          }
        }
      }

      // Unlike list entries, a malformed shape crop is not caught here. It reaches the outer
      // catch, which discards every field read so far.
      val shapeCropParamsJson = metadataJSON.optJSONObject(JSON_KEY_SHAPE_CROP_PARAMS)
      var shapeCropParams: CropParameters? = null
      if (shapeCropParamsJson != null) {
        val cropRect = Rect.unflattenFromString(shapeCropParamsJson.getString("crop"))!!
        val cropSize = Size.parseSize(shapeCropParamsJson.getString("size"))
        shapeCropParams = CropParameters().apply { crop = cropRect; size = Objects.requireNonNull(cropSize) }
      }

      return AssetMetadata(wallpaperColors, foregroundModel, cropParamsList, shapeCropParams)
    } catch (e: Exception) {
      Log.e(TAG, "Failed to parse metadata JSON file: $fileName", e)
      return AssetMetadata(null)
    }
  }

  /**
   * Saves the provided metadata to a JSON file. If the metadata is not provided, it is read from
   * the existing file. This way, we can avoid overwriting existing metadata with null values.
   */
  suspend fun storeMetadata(
    photoShuffle: FolderType.PhotoShuffle,
    fileName: String,
    metadata: AssetMetadata,
  ) {
    try {
      // readMetadata returns all-null metadata instead of throwing on a bad file, so the merge
      // simply finds nothing to keep. For example, passing only colors keeps the stored position
      // and crops.
      val existingMetadata = readMetadata(photoShuffle, fileName)
      val wallpaperColors = metadata.wallpaperColors ?: existingMetadata.wallpaperColors
      val foregroundPositionModel =
        metadata.foregroundPositionModel ?: existingMetadata.foregroundPositionModel
      val cropParametersList = metadata.cropParametersList ?: existingMetadata.cropParametersList
      val shapeCropParameters = metadata.shapeCropParameters ?: existingMetadata.shapeCropParameters

      val metaDataJson = JSONObject()
      // Only non-null fields are written, so any key left out reads back as null.
      if (foregroundPositionModel != null) {
        metaDataJson.put(JSON_KEY_FOREGROUND_POSITION, foregroundPositionModel.flattenToString())
      }
      if (wallpaperColors != null) {
        metaDataJson.put(JSON_KEY_COLORS, WallpaperColorsUtils.storeBitmapColorsInJson(wallpaperColors))
      }
      if (cropParametersList != null) {
        val cropParamsArrayJson = JSONArray()
        for (cropParams in cropParametersList) {
          val cropParamJson = JSONObject()
          cropParamJson.put("crop", cropParams.crop.flattenToString())
          // Size.toString gives "WIDTHxHEIGHT" (for example "1080x2400"), the form Size.parseSize
          // accepts when reading.
          cropParamJson.put("size", cropParams.size.toString())
          cropParamsArrayJson.put(cropParamJson)
        }
        metaDataJson.put(JSON_KEY_CROP_PARAMS, cropParamsArrayJson)
      }

      if (shapeCropParameters != null) {
        val shapeCropParamJson = JSONObject()
        shapeCropParamJson.put("crop", shapeCropParameters.crop.flattenToString())
        shapeCropParamJson.put("size", shapeCropParameters.size.toString())
        metaDataJson.put(JSON_KEY_SHAPE_CROP_PARAMS, shapeCropParamJson)
      }

      // The whole file is rewritten with the merged object, not appended to.
      val metaDataBytes = metaDataJson.toString().toByteArray(Charsets.UTF_8)
      withContext(wallpaperFileUtils.dispatcher) {
        wallpaperFileUtils.saveBytes(fileName, photoShuffle, metaDataBytes)
      }
    } catch (e: Exception) {
      Log.e(TAG, "Failed to save metadata JSON to $fileName in ${photoShuffle.name}", e)
      // Rethrowing after logging lets callers see failed saves, including cancellation.
      throw e
    }
  }
}
