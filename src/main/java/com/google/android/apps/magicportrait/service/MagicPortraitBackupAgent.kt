/*
 * Backs up wallpaper asset folders through Android's full backup and logs storage state around
 * backup and restore. onCreate fetches the assets manager and photo shuffle cache from the
 * application's component graph, and both later callbacks rely on them. During a full backup, the
 * lock and home wallpaper descriptions decide which asset folders are copied. A photo shuffle home
 * wallpaper also adds its album thumbnail.
 */
package com.google.android.apps.magicportrait.service

import android.app.WallpaperManager
import android.app.wallpaper.getWallpaperInstance
import android.app.backup.BackupAgentHelper
import android.app.backup.FullBackupDataOutput
import android.util.Log
import com.google.android.apps.magicportrait.MagicPortraitApplication
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.assets.WallpaperFileUtils
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.photoshuffle.assets.PhotoShuffleAssetsManager
import com.google.android.apps.photoshuffle.assets.PhotoShuffleCache
import java.io.File

class MagicPortraitBackupAgent : BackupAgentHelper() {
    /**
     * Both fields are set in onCreate, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wallpaperAssetsManager: WallpaperAssetsManagerImpl
    lateinit var photoShuffleCache: PhotoShuffleCache

    override fun onCreate() {
        super.onCreate()
        val wallpaperComponentGraph = (applicationContext as MagicPortraitApplication).componentGraph
        wallpaperComponentGraph.injectMagicPortraitWallpaperService(MagicPortraitWallpaperService())
        wallpaperAssetsManager = wallpaperComponentGraph.wallpaperAssetsManagerImplProvider.get()
        photoShuffleCache = wallpaperComponentGraph.photoShuffleCacheProvider.get()
    }

    override fun onFullBackup(data: FullBackupDataOutput?) {
        if (data == null) {
            Log.w(TAG, "Skip onFullBackup: data is null")
            return
        }
        Log.i(
            TAG,
            "Starting onFullBackup with transport flags ${data.transportFlags}" + "\n" +
                    wallpaperAssetsManager.describeStorage())

        // Bitwise test of the transport flags: any flag value with the device-to-device bit set
        // gives true. The result goes to backupFolderTypes, so the chosen folders can differ
        // between device transfer and cloud backup.
        val isDeviceTransfer = (data.transportFlags and FLAG_DEVICE_TO_DEVICE_TRANSFER != 0)
        // Collect the asset files of the lock and home screen wallpapers
        val filesToBackup = sequenceOf(WallpaperManager.FLAG_LOCK, WallpaperManager.FLAG_SYSTEM)
            .map(wallpaperAssetsManager.wallpaperManager::getWallpaperInstance)
            .filterNotNull()
            .map { it.description }
            .filter { it.id != null }
            .flatMap { description -> WallpaperFileUtils.backupFolderTypes(description, isDeviceTransfer) }
            .map { folderType -> wallpaperAssetsManager.wallpaperFileUtils.getAssetsFolder(folderType) }
            .toSet()
        // Because the folders were collected into a set, a folder that both the lock and home
        // wallpapers use is passed to fullBackupFile only once.
        for (file in filesToBackup) {
            Log.i(TAG, "Adding file to backup: ${file.path}")
            fullBackupFile(file, data)
        }

        // Backup album thumbnails
        var albumId: String? = null
        // Only the home screen wallpaper is checked here. The WallpaperManager is obtained from
        // the photo shuffle cache's context.
        val wallpaperInstance = WallpaperManager.getInstance(photoShuffleCache.utils.context)
            .getWallpaperInstance(WallpaperManager.FLAG_SYSTEM)
        if (wallpaperInstance != null) {
            val description = wallpaperInstance.description
            // Both the component and the effect type must match. The description id then serves as
            // the album id that names the album's asset folder.
            if (description != null &&
                description.component == WallpaperDescriptionUtils.PHOTO_SHUFFLE_SERVICE_COMPONENT &&
                WallpaperDescriptionUtils.getEffectType(description) == WallpaperEffectType.PHOTO_SHUFFLE
            ) {
                albumId = description.id
            }
        }
        val photoShuffleBackupFiles = ArrayList<File>()
        if (albumId != null) {
            val assetsFolder = photoShuffleCache.assetsManager.wallpaperFileUtils
                .getAssetsFolder(PhotoShuffleAssetsManager.getFolder(albumId, false))
            val thumbFile = File(assetsFolder, "thumb")
            // A missing thumbnail is skipped without error, so this list holds at most one file.
            if (thumbFile.exists()) {
                photoShuffleBackupFiles.add(thumbFile)
            }
        }
        for (file in photoShuffleBackupFiles) {
            Log.i(TAG, "Adding file to backup: ${file.path}")
            fullBackupFile(file, data)
        }
    }

    /**
     * Restore itself is left to the framework, and this callback only logs storage state once
     * restore finishes.
     */
    override fun onRestoreFinished() {
        Log.i(TAG, "onRestoreFinished. ${wallpaperAssetsManager.describeStorage()}")
    }

    companion object {
        private const val TAG = "MagicPortraitBackupAgent"
    }
}
