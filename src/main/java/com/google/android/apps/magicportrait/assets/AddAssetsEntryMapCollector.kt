/*
 * Acts as one of two mapping steps, chosen by dummyClassId: zero turns each wallpaper instance
 * into a stored assets entry, and any other value looks up a numeric wallpaper id to get its
 * instance. Each result goes to unsafeFlow, which must be set before emit, as must the manager
 * field that mode reads.
 */
package com.google.android.apps.magicportrait.assets

import android.app.WallpaperManager
import android.app.wallpaper.WallpaperInstance
import android.app.wallpaper.getWallpaperInstance
import kotlinx.coroutines.flow.FlowCollector

class AddAssetsEntryMapCollector(private val dummyClassId: Byte) : FlowCollector<Any?> {
    lateinit var unsafeFlow: FlowCollector<Any?>
    lateinit var wallpaperAssetsManagerImpl: WallpaperAssetsManagerImpl
    lateinit var wallpaperManager: WallpaperManager

    override suspend fun emit(value: Any?) {
        if (dummyClassId.toInt() == 0) {
            // Turns a wallpaper instance into a stored assets entry.
            val wallpaperInstance = value as WallpaperInstance
            val assetsId = WallpaperDescriptionUtils.getAssetId(wallpaperInstance.description)
            // The !! throws if no effect type is found for the description, and that ends the
            // collection.
            val effectType = WallpaperDescriptionUtils.getEffectType(wallpaperInstance.description)!!
            val descriptionId = wallpaperInstance.description.id
            // When there is no result, the entry gets null.
            val cropSize = wallpaperAssetsManagerImpl.computeCropParameters(wallpaperInstance.description)
            val newEntry = StoredAssetsEntry(
                assetsId,
                effectType,
                descriptionId,
                cropSize,
            )
            unsafeFlow.emit(value = newEntry)
        } else {
            // Looks up the wallpaper instance for a wallpaper id, skipping missing ones.
            val wallpaperInstance = wallpaperManager.getWallpaperInstance((value as Number).toInt())
            if (wallpaperInstance != null) {
                unsafeFlow.emit(value = wallpaperInstance)
            }
        }
    }
}
