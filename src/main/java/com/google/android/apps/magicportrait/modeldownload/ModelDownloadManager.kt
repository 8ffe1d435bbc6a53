package com.google.android.apps.magicportrait.modeldownload

import android.util.Log
import com.google.android.libraries.mobiledatadownload.AutoValue_DownloadFileGroupRequest
import com.google.android.libraries.mobiledatadownload.AutoValue_GetFileGroupRequest
import com.google.android.libraries.mobiledatadownload.DownloadListener
import com.google.android.libraries.mobiledatadownload.MobileDataDownloadImpl
import com.google.android.libraries.mobiledatadownload.file.SynchronousFileStorage
import com.google.android.libraries.mobiledatadownload.populator.ManifestFileGroupPopulator
import com.google.common.base.Optional
import com.google.mobiledatadownload.`ClientConfigProto$ClientFileGroup` as ClientFileGroup
import com.google.mobiledatadownload.`DownloadConfigProto$DownloadConditions` as DownloadConditions
import javax.inject.Inject
import kotlinx.coroutines.guava.await

/**
 * ModelDownloadManager abstracts the underlying model downloading mechanism and exposes a consistent
 * interface to the caller
 */
class ModelDownloadManager
@Inject
constructor() {
  lateinit var mdd: MobileDataDownloadImpl
  lateinit var fileGroupPopulator: ManifestFileGroupPopulator
  lateinit var fileStorage: SynchronousFileStorage
  class FileGroupIsEmptyException : Exception("FileGroup empty or doesn't exist")

  companion object {

    private const val TAG = "ModelDownloadManager"

    /**
     * Returns a DownloadFileGroupRequest for a certain group key
     *
     * @param groupKey The group key of the file group to return a request for.
     */
    @JvmStatic
    fun getDownloadFileGroupRequest(
      groupKey: String
    ): AutoValue_DownloadFileGroupRequest {
      val conditionsBuilder = DownloadConditions.newBuilder()
      conditionsBuilder.setDeviceNetworkPolicy()
      val downloadConditions = conditionsBuilder.build()

      val request = AutoValue_DownloadFileGroupRequest()
      request.groupName = groupKey
      request.accountOptional = Optional.absent()
      request.variantIdOptional = Optional.absent()
      request.contentTitleOptional = Optional.absent()
      request.contentTextOptional = Optional.absent()
      request.downloadConditionsOptional = Optional.of(downloadConditions)
      // The listener ignores progress and completion, so the awaited future is the only result the
      // caller sees.
      request.listenerOptional =
        Optional.of(
          object : DownloadListener {
            override fun onProgress(currentSize: Long) {}

            override fun onComplete(clientFileGroup: ClientFileGroup) {}
          }
        )
      return request
    }

    /**
     * Returns a GetFileGroupRequest for a certain group key
     *
     * @param groupKey The group key of the file group to return a request for.
     */
    @JvmStatic
    fun getFileGroupRequest(groupKey: String): AutoValue_GetFileGroupRequest {
      val request = AutoValue_GetFileGroupRequest()
      request.groupName = groupKey
      request.accountOptional = Optional.absent()
      request.variantIdOptional = Optional.absent()
      return request
    }

    /**
     * Returns a URI map containing fileId to fileUri mappings for the provided group
     *
     * @param fileGroup the group to be mapped
     */
    @JvmStatic
    fun getUriMap(fileGroup: ClientFileGroup): Map<String, String> {
      val uriMap = HashMap<String, String>()
      // Keyed by fileId, so a repeated fileId keeps the last URI. A group with no files gives an
      // empty map.
      fileGroup.fileList?.forEach { uriMap.put(it.fileId, it.fileUri) }
      return uriMap
    }
  }

  suspend fun getModelFiles(groupKey: String): Map<String, String> {
    val fileGroup: ClientFileGroup? = mdd.getFileGroup(getFileGroupRequest(groupKey)).await()
    // A group not yet on the device is downloaded on demand; a null download result throws
    // FileGroupIsEmptyException.
    return if (fileGroup == null) {
      getUriMap(downloadFileGroup(groupKey) ?: throw FileGroupIsEmptyException())
    } else {
      getUriMap(fileGroup)
    }
  }

  /**
   * Starts the download of a certain group
   *
   * @param groupKey the group to start the download request for
   */
  suspend fun downloadFileGroup(groupKey: String): ClientFileGroup? {
    // Refresh the file groups from the manifest first, so the group definitions are current before
    // the download is requested.
    fileGroupPopulator.refreshFileGroups(mdd).await()
    var ret: ClientFileGroup? = null
    try {
      ret = mdd.downloadFileGroup(getDownloadFileGroupRequest(groupKey)).await()
    } catch (t: Throwable) {
      Log.e(TAG, "Failed to download file group $groupKey, clearing MDD cache", t)

      // This clears all MDD data, not only this group, then rethrows the original error. Because
      // Throwable is caught, a cancelled coroutine also clears the cache.
      mdd.clear().await()
      throw t
    }
    return ret
  }

  /**
   * Returns the URI map of the file group of the provided group key. The group must exist on the
   * device.
   */
  suspend fun getDownloadedModelFiles(groupKey: String): Map<String, String> {
    // Unlike getModelFiles, this never starts a download; an absent group throws.
    val fileGroup = mdd.getFileGroup(getFileGroupRequest(groupKey)).await()
    if (fileGroup == null) {
      throw FileGroupIsEmptyException()
    }
    return getUriMap(fileGroup)
  }
}
