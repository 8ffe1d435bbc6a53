/*
 * Copies ML model files obtained through ModelDownloadManager into a models folder under the app
 * cache directory. Both public methods fetch a name-to-URI map for the "models" group and pass it
 * to a shared copy routine that runs on the IO dispatcher. Both context and modelDownloadManager
 * must be assigned before either method is called.
 */
package com.google.android.apps.magicportrait.generateeffect

import android.content.Context
import android.net.Uri
import android.util.Log

import com.google.android.apps.magicportrait.modeldownload.ModelDownloadManager
import com.google.android.libraries.mobiledatadownload.file.openers.ReadStreamOpener

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class MDDModelsManager {
    lateinit var context: Context

    lateinit var modelDownloadManager: ModelDownloadManager

    /**
     * Returns false instead of throwing on any lookup or copy error. True means every listed file
     * was copied, which an empty map also satisfies.
     */
    suspend fun areMDDModelsDownloaded(): Boolean {
        return try {
            val modelFiles = this.modelDownloadManager.getDownloadedModelFiles("models")
            val absolutePath = this.context.cacheDir.absolutePath
            copyDownloadedModelsToLocalStorage(absolutePath, modelFiles)
            true
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * Unlike areMDDModelsDownloaded, errors reach the caller. The return value is the number of
     * map entries copied.
     */
    suspend fun downloadMDDModels(): Int {
        val modelFiles = this.modelDownloadManager.getModelFiles("models")
        val absolutePath = this.context.cacheDir.absolutePath
        copyDownloadedModelsToLocalStorage(absolutePath, modelFiles)
        return modelFiles.size
    }

    // Copies every model file from MDD storage into <cacheDir>/models, named by its map key.
    private suspend fun copyDownloadedModelsToLocalStorage(cacheDir: String, models: Map<String, String>) {
        withContext(Dispatchers.IO) {
            val modelsDir = File(cacheDir, "models")
            // mkdirs creates the folder and any missing parents, and does nothing if it already
            // exists.
            modelsDir.mkdirs()
            for ((key, value) in models) {
                val stream: InputStream =
                    modelDownloadManager.fileStorage.open(Uri.parse(value), ReadStreamOpener.create())
                // FileOutputStream truncates any existing file with the same key, so repeated
                // calls overwrite earlier copies.
                val modelFile = File(modelsDir.absolutePath + "/" + key)
                stream.use { input ->
                    FileOutputStream(modelFile).use { output -> input.copyTo(output) }
                }
                Log.d("ModelsManager", "Written ML model file " + key + " to: " + modelsDir.absolutePath)
            }
        }
    }
}
