package com.google.android.apps.magicportrait.assets

import android.app.WallpaperManager
import android.app.wallpaper.WallpaperDescription
import android.app.wallpaper.getWallpaperInstance
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.util.Size
import com.google.android.apps.magicportrait.MagicPortraitPreferences
import com.google.android.apps.magicportrait.shared.model.CinematicAssetsModel
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.SegmentationModel.Loaded
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.VideoAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.position.CropParameters
import com.google.android.apps.magicportrait.utils.BitmapOptimizerImpl
import com.google.android.apps.magicportrait.utils.CropHelper
import com.google.android.wallpaper.effects.cinematic.protos.CinematicAssets
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toSet
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.io.File

/**
 * This class manages the storage, retrieval, and lifecycle of wallpaper assets (both loaded and
 * unloaded). It keeps slots for original and segmentation bitmaps.
 */
class WallpaperAssetsManagerImpl {
  @Inject lateinit var context: Context
  @Inject lateinit var wallpaperManager: WallpaperManager
  @Inject lateinit var bitmapOptimizer: BitmapOptimizerImpl
  @Inject lateinit var format: Bitmap.CompressFormat
  @Inject lateinit var magicPortraitPreferences: MagicPortraitPreferences
  @Inject lateinit var recentWallpapersHelper: RecentWallpapersHelper
  @Inject lateinit var applicationScope: CoroutineScope
  @Inject lateinit var wallpaperFileUtils: WallpaperFileUtils
  @Inject lateinit var backgroundDefaultDispatcher: CoroutineDispatcher
  @Inject lateinit var cropHelper: CropHelper

  @JvmField var bitmapRegistry = AssetRegistry<Int, Bitmap>()
  @JvmField var segmentationRegistry = AssetRegistry<Int, Bitmap>()
  @JvmField var cinematicAssetRegistry = AssetRegistry<Int, CinematicAssets>()
  @JvmField var croppedBitmapRegistry = AssetRegistry<Pair<Int, CropParameters>, Bitmap>()
  @JvmField var croppedSegmentationRegistry = AssetRegistry<Pair<Int, CropParameters>, Bitmap>()
  private var storedAssets: List<StoredAssetsEntry>? = null

  /**
   * Maps each key to its asset and use count; pendingAssets holds in-flight loads so concurrent
   * callers share one load.
   */
  class AssetRegistry<K, T> {
    val mutex = Mutex()
    val activeAssets = mutableMapOf<K, Pair<T?, Int>>()
    val pendingAssets = mutableMapOf<K, CompletableDeferred<T?>>()

    suspend fun cleanupUnusedAssets() {
      mutex.withLock {
        // Drops every asset that no longer has any users.
        activeAssets.entries.removeAll { it.value.second <= 0 }
      }
    }

    /**
     * Increments the reference count for the given asset.
     */
    fun incrementAssetCountLocked(value: T?, key: K) {
      // Caller must already hold mutex; a new key starts at zero and becomes one.
      val entry = activeAssets[key] ?: Pair(value, 0)
      activeAssets[key] = Pair(entry.first, entry.second + 1)
    }

    /** Loads as the five-argument form does; [retain] counts one use of the asset. */
    suspend fun loadAsset(
      key: K,
      retain: Boolean,
      fileName: String,
      producer: suspend (String) -> T?,
    ): T? = loadAsset(key, !retain, fileName, false, producer)

    suspend fun loadAsset(
      key: K,
      skipRetain: Boolean,
      fileName: String,
      cacheOnly: Boolean,
      loader: suspend (String) -> T?,
    ): T? {
      var deferred: CompletableDeferred<T?>? = null
      var shouldLoad = false

      mutex.withLock {
        val cachedEntry = activeAssets[key]
        when {
          cachedEntry != null -> {
            val cachedAsset = cachedEntry.first
            if (!skipRetain) {
              incrementAssetCountLocked(cachedAsset, key)
            }
            return cachedAsset
          }
          // A cache-only lookup never starts a load or waits on one already running.
          cacheOnly -> return null
          pendingAssets[key] == null -> {
            val newDeferred = CompletableDeferred<T?>()
            pendingAssets[key] = newDeferred
            shouldLoad = true
          }
          else -> {
            deferred = pendingAssets[key]
          }
        }
      }

      return if (shouldLoad) {
        val asset =
          try {
            val initialAsset = loader(fileName)
            if (initialAsset != null) {
              initialAsset
            } else {
              // Falls back to the temporary file name only when the first load yields null.
              loader(WallpaperAssetsManagerImpl.getTemporaryFileName(fileName))
            }
          } catch (throwable: Throwable) {
            // Releases waiting callers even when this coroutine is being cancelled.
            withContext(NonCancellable) {
              mutex.withLock { pendingAssets.remove(key)?.completeExceptionally(throwable) }
            }
            throw throwable
          }
        // Registers the loaded asset even when this coroutine is being cancelled.
        withContext(NonCancellable) {
          mutex.withLock {
            if (asset != null && !skipRetain) {
              incrementAssetCountLocked(asset, key)
            }
            // A null result still completes waiters, but nothing is registered for it.
            pendingAssets.remove(key)?.complete(asset)
          }
        }
        asset
      } else {
        val asset =
          try {
            deferred!!.await()
          } catch (e: CancellationException) {
            // Await can also fail because the loading coroutine was cancelled; if this caller is
            // still active, it retries and may become the loader itself.
            currentCoroutineContext().ensureActive()
            return loadAsset(key, skipRetain, fileName, cacheOnly, loader)
          }
        return if (asset != null && !skipRetain) {
          // Each waiter takes its own use; the loader counted only its own.
          mutex.withLock { incrementAssetCountLocked(asset, key) }
          asset
        } else {
          asset
        }
      }
    }

    /**
     * Registers the asset with a usage count of zero unless the key is already tracked.
     */
    suspend fun retainAsset(key: K, asset: T?) {
      mutex.withLock { activeAssets.putIfAbsent(key, Pair(asset, 0)) }
    }

    suspend fun unloadAsset(key: K) {
      mutex.withLock {
        val entry = activeAssets[key]
        if (entry != null) {
          // Releasing the last use removes the entry rather than keeping it at zero.
          if (entry.second == 1) {
            activeAssets.remove(key)
          } else {
            activeAssets[key] = Pair(entry.first, entry.second - 1)
          }
        }
      }
    }
  }

  /** Stores `assetsModel` to disk as a new wallpaper and returns new `WallpaperDescription`. */
  suspend fun storeAssetsModel(
    assetsModel: WallpaperAssetsModel,
    oldWallpaper: Boolean = false,
    onBitmapStored: () -> Unit = {},
  ): WallpaperDescription {
    when (assetsModel) {
      is ShapeWeatherAssetsModel -> {
        storeShapeWeatherAssetsModel(assetsModel, oldWallpaper, onBitmapStored)
      }
      is CinematicAssetsModel -> {
        storeCinematicAssetsModel(assetsModel, oldWallpaper)
      }
      // The video lives in the app that made it; the entry keeps the asset's image files.
      is VideoAssetsModel -> {
        addAssetsEntryLegacy(StoredAssetsEntry(assetsModel.assetId, WallpaperEffectType.VIDEO, null, null))
      }
      else -> {
        throw IllegalArgumentException("Unrecognized assetsModel: $assetsModel")
      }
    }

    return assetsModel.toWallpaperDescription(context)
  }

  /**
   * Adds `assetsEntry` to the stored entries, keeps only entries of wallpapers still in use and
   * deletes the files of all other assets.
   */
  suspend fun addAssetsEntry(assetsEntry: StoredAssetsEntry) {
    val wallpapers =
      flowOf(WallpaperManager.FLAG_LOCK, WallpaperManager.FLAG_SYSTEM)
        .map { wallpaperManager.getWallpaperInstance(it) }
        .filterNotNull()
        .map { StoredAssetsEntry.fromInstance(it) }
        .toSet()
    val existingAssets = getStoredAssetsEntries()
    // Description IDs of this app's wallpapers listed among the recent wallpapers.
    val recentDescriptionIds: Set<String> =
      try {
        recentWallpapersHelper.context.contentResolver
          .query(
            RecentWallpapersHelper.LIST_RECENT_URI,
            arrayOf("component", "description_id"),
            null,
            null,
          )
          .use { cursor ->
            if (cursor == null || cursor.count < 1) {
              emptySet()
            } else {
              buildSet {
                while (cursor.moveToNext()) {
                  val component = cursor.getString(0)
                  if (
                    component == null ||
                      ComponentName.unflattenFromString(component) != serviceComponent
                  ) {
                    continue
                  }
                  // A null description_id throws here. The catch below then turns the whole query
                  // result into an empty set.
                  val descriptionId: String = cursor.getString(1)
                  add(descriptionId)
                }
              }
            }
          }
      } catch (e: Exception) {
        // On any query failure no recent wallpapers count, so only the new entry and the applied
        // wallpapers keep their files.
        Log.e("RecentWallpapersHelper", "Error getting recent wallpapers", e)
        emptySet()
      }
    val wallpaperDescriptions = buildList {
      // This ID may be null, which is why the substring match below uses a safe call.
      add(assetsEntry.descriptionId)
      addAll(wallpapers.map { it.descriptionId })
      addAll(recentDescriptionIds)
    }

    // The new entry goes first, so the duplicate checks below prefer it over existing entries that
    // share its description ID, asset ID or effect type.
    val newAssets = buildList {
      add(assetsEntry)
      for (item in existingAssets) {
        val assetsId = item.assetsId
        val effectType = item.effectType
        val descriptionId = item.descriptionId
        if (
          assetsId == assetsEntry.assetsId &&
            effectType == assetsEntry.effectType &&
            descriptionId == null &&
            assetsEntry.descriptionId != null
        ) {
          // Drop the entry without description ID in favor of the one with the ID.
          continue
        }

        // Preserve entries corresponding to currently installed wallpapers:
        if (descriptionId != null) {
          if (isNotEmpty() && any { it.descriptionId == descriptionId }) {
            continue // Duplicate of a recent entry, skip.
          }
          // Keep if we have any wallpaper corresponding to this description.
          if (descriptionId in wallpaperDescriptions) {
            add(item)
          }
        } else {
          // Legacy entry without a description ID.
          if (isNotEmpty() && any { it.assetsId == assetsId && it.effectType == effectType }) {
            continue // Duplicate of a recent entry, skip.
          }
          // Keep if any of the wallpaperDescriptions contains the assets ID.
          if (
            wallpaperDescriptions.isNotEmpty() &&
              wallpaperDescriptions.any { it?.contains(assetsId.toString()) ?: false }
          ) {
            add(item)
          }
        }
      }
    }

    // Files of the applied lock and system wallpapers survive even when their entries are not in
    // newAssets.
    val retainedWallpapers = wallpapers + newAssets
    val retainedFiles = retainedWallpapers.flatMap { getAssetsFilenames(it) }.toSet()
    wallpaperFileUtils.deleteFiles { it !in retainedFiles }
    storedAssets = newAssets
    magicPortraitPreferences.saveStoredAssets(newAssets)
  }

  /** Adds a stored asset entry and cleans up older assets if necessary. */
  fun addAssetsEntryLegacy(assetsEntry: StoredAssetsEntry) {
    val storedAssets = getStoredAssetsEntries()
    val maxAssetCount = 5
    val newStoredAssets = buildList {
      // This keeps the last four existing entries and appends the new one. [a,b,c,d,e] plus f
      // gives [b,c,d,e,f], and a is dropped.
      addAll(storedAssets.takeLast(maxAssetCount - 1))
      add(assetsEntry)
    }
    // Files are deleted only when the list was full. Files also named by a retained entry are
    // kept.
    if (storedAssets.size >= maxAssetCount) {
      val retainedFiles = newStoredAssets.flatMap { getAssetsFilenames(it) }.toSet()
      storedAssets
        .dropLast(maxAssetCount - 1)
        .flatMap { getAssetsFilenames(it) }
        .filter { it !in retainedFiles }
        .forEach { wallpaperFileUtils.protectedContext().deleteFile(it) }
    }
    this.storedAssets = newStoredAssets
    magicPortraitPreferences.saveStoredAssets(newStoredAssets)
  }

  /** Deletes asset files that no stored entry refers to. */
  fun cleanupUnusedAssets() {
    // This runs asynchronously and returns before any file is deleted.
    applicationScope.launch {
      val retainedFiles = getStoredAssetsEntries().flatMap { getAssetsFilenames(it) }.toSet()
      wallpaperFileUtils.deleteFiles { it !in retainedFiles }
    }
  }

  /**
   * Loads the assets associated with the specified [WallpaperDescription] into memory.
   * [retainUntilChange] is passed on to the asset registries.
   */
  suspend fun loadAssetsModel(
    target: WallpaperDescription,
    retainUntilChange: Boolean,
    preserveOldWallpapers: Boolean,
  ): WallpaperAssetsModel? {
    val assetId = target.getAssetId()
    return when (target.getEffectType()) {
      WallpaperEffectType.CINEMATIC -> {
        // The cinematic path caches under retainUntilChange just as the bitmap path does.
        val assets = loadCinematicAssetsModel(assetId, retainUntilChange) ?: return null
        CinematicAssetsModel(assets, target.getBitmapColorsOrNull())
      }
      else -> {
        val originalName = assetId.toString()
        val segmentationName = getSegmentationBitmapFileName(assetId)
        val bitmap =
          bitmapRegistry.loadAsset(assetId, retainUntilChange, originalName) {
            wallpaperFileUtils.loadBitmapFromFile(it)
          } ?: return null
        // If this load fails, the original bitmap loaded above stays in bitmapRegistry when
        // retainUntilChange is true.
        val segmentationBitmap =
          segmentationRegistry.loadAsset(assetId, retainUntilChange, segmentationName) {
            wallpaperFileUtils.loadBitmapFromFile(it)
          } ?: return null
        target.toShapeWeatherAssetsModel(bitmap, segmentationBitmap, null)
      }
    }
  }

  /**
   * Attempts to load and return the "full" bitmap asset for `assetId`. It does not load segmentation
   * bitmap associated with `assetId`.
   *
   * @return specified bitmap asset, or null if it could not be loaded.
   */
  suspend fun loadBitmap(assetId: Int): Bitmap? =
    bitmapRegistry.loadAsset(assetId, retain = true, assetId.toString()) {
      wallpaperFileUtils.loadBitmapFromFile(it)
    }

  /** Loads cinematic assets from protos stored at assetId. */
  suspend fun loadCinematicAssetsModel(assetId: Int, oldWallpaper: Boolean): CinematicAssets? =
    cinematicAssetRegistry.loadAsset(
      assetId,
      oldWallpaper,
      getCinematicAssetsFileName(assetId),
    ) { wallpaperFileUtils.loadCinematicAssetsFromFile(it) }

  suspend fun loadSegmentationBitmap(assetId: Int): Bitmap? =
    segmentationRegistry.loadAsset(
      assetId,
      retain = true,
      getSegmentationBitmapFileName(assetId),
    ) { wallpaperFileUtils.loadBitmapFromFile(it) }

  /**
   * Computes optimal crop parameters for the provided description. Returns null if description does
   * not point to any assets, points to the assets that cannot be located, or can be located but are
   * not sized.
   */
  suspend fun computeCropParameters(desc: WallpaperDescription): CropParameters? {
    when (desc.getEffectType()) {
      WallpaperEffectType.CINEMATIC -> {
        return null
      }

      else -> {
        val assetId = desc.getAssetId()
        val assetName = assetId.toString()
        // A bitmap already in memory gives its size without reading the file. Otherwise the size
        // comes from the file named by the asset ID.
        val size =
          bitmapRegistry.mutex.withLock {
            bitmapRegistry.activeAssets[assetId]?.first?.let { Size(it.width, it.height) }
          }
            ?: File(wallpaperFileUtils.protectedContext().filesDir, assetName).let {
              if (!it.exists()) {
                null
              } else {
                wallpaperFileUtils.getBitmapSize(it)
              }
            }
        if (size == null) {
          Log.w(
            "WallpaperAssetsManager",
            "Could not compute crops for ${desc.toDetailedString()}",
          )
          return null
        }
        return bitmapOptimizer.findCropParameters(size, desc.getCropModel())
      }
    }
  }

  /** Generates a human-friendly description of the WallpaperAssetsManager's state. */
  fun describeStorage(): String = buildString {
    append("WallpaperAssetsManager state:\n")
    run {
      val entries = getStoredAssetsEntries().joinToString()
      append("  Stored assets entries: [$entries]")
    }
    // File names are listed only on debuggable builds.
    if (Build.isDebuggable()) {
      val filesList = wallpaperFileUtils.getAssetsFolder().listFiles()?.filter { it.isFile }?.map { it.name } ?: emptyList()
      val files = filesList.joinToString()
      append("\n  Stored files: [$files]")
    }
  }

  /** Returns the asset files of the wallpapers currently applied by this app. */
  fun getBackupFiles(temporary: Boolean): Set<File> =
    sequenceOf(WallpaperManager.FLAG_LOCK, WallpaperManager.FLAG_SYSTEM)
      .map(wallpaperManager::getWallpaperInstance)
      .filterNotNull()
      .map { it.description }
      .filter { it.component == serviceComponent }
      .flatMap { description ->
        val filenames =
          getAssetsFilenames(
            StoredAssetsEntry(
              description.getAssetId(),
              description.getEffectType()!!,
              description.id,
              null,
            ),
          )
        // Temporary names add the same ".tmp" suffix that old-wallpaper stores use.
        if (temporary) filenames.map { getTemporaryFileName(it) } else filenames
      }
      .map { File(wallpaperFileUtils.getAssetsFolder(), it) }
      .toSet()

  /** Retains the assets of `assetsModel` in memory. */
  suspend fun retainAssets(assetsModel: WallpaperAssetsModel) {
    val assetId = assetsModel.assetId
    when (assetsModel) {
      is ShapeWeatherAssetsModel -> {
        val segmentationModel = assetsModel.bitmapModel.segmentationModel
        // Neither bitmap is retained unless the segmentation is loaded.
        if (segmentationModel is SegmentationModel.Loaded) {
          bitmapRegistry.retainAsset(assetId, assetsModel.bitmapModel.bitmap)
          segmentationRegistry.retainAsset(assetId, segmentationModel.bitmap)
        } else {
          throw IllegalStateException("Attempt to retain unloaded assets in memory")
        }
      }
      is CinematicAssetsModel -> {
        cinematicAssetRegistry.retainAsset(assetId, assetsModel.assets)
      }
    }
  }

  /** Unloads the assets of `target` from memory. */
  fun unloadAssetsModel(target: WallpaperDescription) {
    val assetId = target.getAssetId()
    val effect = target.getEffectType()
    // The asset ID and effect are read before launching, so the registries are cleared
    // asynchronously after this returns.
    applicationScope.launch {
      when (effect) {
        WallpaperEffectType.CINEMATIC -> {
          cinematicAssetRegistry.unloadAsset(assetId)
        }
        else -> {
          bitmapRegistry.unloadAsset(assetId)
          segmentationRegistry.unloadAsset(assetId)
        }
      }
    }
  }

  /** Parses `shapeWeatherAssetsModel` and stores assets on disk. */
  suspend fun storeShapeWeatherAssetsModel(
    shapeWeatherAssetsModel: ShapeWeatherAssetsModel,
    oldWallpaper: Boolean,
    onBitmapStored: () -> Unit,
  ) {
    val segmentationModel = shapeWeatherAssetsModel.bitmapModel.segmentationModel
    if (segmentationModel !is Loaded) {
      throw IllegalArgumentException("Attempt to store unloaded assets to disk")
    }
    // For an old wallpaper every name gets a ".tmp" suffix. All existing ".tmp" files are deleted
    // first, matched by that suffix.
    if (oldWallpaper) {
      // Drop leftover temporary assets.
      wallpaperFileUtils.deleteFiles { it.endsWith(getTemporaryFileName("")) }
    }
    val bitmap = shapeWeatherAssetsModel.bitmapModel.bitmap
    val segmentationBitmap = segmentationModel.bitmap
    val assetId = shapeWeatherAssetsModel.assetId
    val originalName = assetId.toString()
    val segmentationName = getSegmentationBitmapFileName(assetId)
    val size = Size(bitmap.width, bitmap.height)
    // The crop parameters come from the full bitmap's size and are reused for the segmentation
    // bitmap.
    val params = bitmapOptimizer.findCropParameters(size, shapeWeatherAssetsModel.bitmapModel.cropModel)
    val storeBitmap: suspend (Bitmap, String, Bitmap.CompressFormat) -> Boolean =
      { image, name, compressFormat ->
        val targetName = if (oldWallpaper) getTemporaryFileName(name) else name
        val stored = wallpaperFileUtils.storeBitmap(targetName, image, compressFormat)
        if (stored) {
          // The cropped copy is written only after the full image was stored. For example, "12"
          // gets a cropped copy named "12_" followed by the parameters' hash code.
          wallpaperFileUtils.cropImage(
            targetName,
            getCroppedBitmapFileName(targetName, params),
            params,
            compressFormat,
          )
        }
        stored
      }
    val isBitmapSaved = storeBitmap(bitmap, originalName, format)
    // The segmentation bitmap is written only if the original bitmap was stored.
    if (isBitmapSaved) {
      onBitmapStored()
      storeBitmap(segmentationBitmap, segmentationName, format)
    }
    // Old wallpapers are written under temporary names and get no stored entry.
    if (!oldWallpaper) {
      addAssetsEntryLegacy(
        StoredAssetsEntry(
          shapeWeatherAssetsModel.assetId,
          shapeWeatherAssetsModel.wallpaperEffectType,
          null,
          null,
        ),
      )
    }
  }

  /** Stores cinematic assets protocol buffer to disk. */
  suspend fun storeCinematicAssetsModel(
    cinematicAssetsModel: CinematicAssetsModel,
    oldWallpaper: Boolean,
  ) {
    val assetId = cinematicAssetsModel.assetId
    val primaryName = getCinematicAssetsFileName(assetId)

    if (!oldWallpaper) {
      // Rename legacy assets, if re-using the `assetsId`:
      listOf(assetId.toString(), getSegmentationBitmapFileName(assetId)).forEach { name ->
        val bakName = getTemporaryFileName(name)
        wallpaperFileUtils.moveFile(name, bakName)
      }
    }

    val assets = cinematicAssetsModel.assets
    val targetName = if (oldWallpaper) getTemporaryFileName(primaryName) else primaryName
    wallpaperFileUtils.storeCinematicAssets(targetName, assets)
    if (!oldWallpaper) {
      addAssetsEntryLegacy(
        StoredAssetsEntry(assetId, WallpaperEffectType.CINEMATIC, null, null),
      )
    }
  }

  /**
   * Makes the cinematic assets of [assetId], stored under a temporary name for a wallpaper being
   * applied, the applied ones.
   */
  suspend fun convertTempCinematicToApplied(assetId: Int) {
    val name = getCinematicAssetsFileName(assetId)
    wallpaperFileUtils.moveFile(getTemporaryFileName(name), name)
    addAssetsEntryLegacy(StoredAssetsEntry(assetId, WallpaperEffectType.CINEMATIC, null, null))
  }

  /** Tries to load stored assets entries from preferences, sets `storedAssets`. */
  fun getStoredAssetsEntries(): List<StoredAssetsEntry> {
    // After the first call the cached list is returned. Callers that change the list assign
    // storedAssets themselves.
    storedAssets?.let {
      return it
    }

    // Device-protected storage can be read before the user first unlocks the device.
    val deviceProtectedContext =
      magicPortraitPreferences.context.createDeviceProtectedStorageContext()
    val prefs =
      deviceProtectedContext.getSharedPreferences("magic_portrait_preferences", Context.MODE_PRIVATE)
    val storedAssetsEncoded = prefs.getString("stored_assets", null)
    storedAssets =
      if (storedAssetsEncoded == null) {
        listOf<StoredAssetsEntry>()
      } else {
        try {
          val array = JSONArray(storedAssetsEncoded)
          buildList {
            for (i in 0..<array.length()) {
              val obj = array.getJSONObject(i)
              val assetsId = obj.getInt("assets_id")
              val effectType = WallpaperEffectType.valueOf(obj.getString("effect_type"))
              // Description IDs are not persisted, so every decoded entry has a null ID and is
              // handled as a legacy entry in addAssetsEntry.
              add(StoredAssetsEntry(assetsId, effectType, null, null))
            }
          }
        } catch (e: Exception) {
          Log.e("MagicPortraitPreferences", "Error decoding stored assets: $storedAssetsEncoded", e)
          listOf<StoredAssetsEntry>()
        }
      }
    return storedAssets!!
  }

  companion object {
    fun getTemporaryFileName(name: String) = "${name}.tmp"

    fun getSegmentationBitmapFileName(assetId: Int) = "segmentation_${assetId}"

    fun getCinematicAssetsFileName(assetId: Int) = "cinematic_${assetId}"

    /** The full bitmap of an asset, which is also its thumbnail. */
    fun getBitmapFileName(assetId: Int) = assetId.toString()

    /** The thumbnail file of [assetId] in device-protected storage. */
    fun getThumbnailFile(context: Context, assetId: Int): File {
      val storageContext =
        if (context.isDeviceProtectedStorage) context else context.createDeviceProtectedStorageContext()
      return File(storageContext.filesDir, getBitmapFileName(assetId))
    }

    /**
     * Equal crop parameters give the same hash code and so the same file name.
     */
    fun getCroppedBitmapFileName(name: String, parameters: CropParameters) =
      "${name}_${parameters.hashCode()}"

    fun getAssetsFilenames(assetsEntry: StoredAssetsEntry): List<String> =
      assetsEntry.filenames()
  }
}
