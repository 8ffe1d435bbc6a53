package com.google.android.apps.magicportrait.generateeffect

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ModelsManager {

    /**
     * Must be assigned before any other member is used, or UninitializedPropertyAccessException is
     * thrown.
     */
    lateinit var context: Context

    /**
     * Must match the folder that loadModelsFromAssetsIfNeeded fills.
     */
    val modelsFolderPath: String
        get() = context.cacheDir.absolutePath + "/models"

    // Copies the asset model into the models folder unless it is already there
    suspend fun loadModelFromAssetsIfNeeded(modelDirFile: File, modelFile: String) =
        withContext(Dispatchers.IO) {
            val fullFile = File(modelDirFile.absolutePath, modelFile)
            if (!fullFile.exists()) {
                context.assets.open(modelFile).use { stream ->
                    val newFile = File(modelDirFile.absolutePath + "/" + modelFile)
                    val bytes = stream.readBytes()
                    FileOutputStream(newFile).use {
                        it.write(bytes)
                    }
                }
            }
        }

    suspend fun loadModelsFromAssetsIfNeeded() {
        val modelsDirFile = File(context.cacheDir.absolutePath, "models")
        // FileOutputStream cannot create missing parent folders, so this must run before any copy.
        // An existing folder is left as is.
        modelsDirFile.mkdirs()
        listOf(
            "mobile_bg_removal_mosaic_dm1_w_metadata.f16.tflite",
            "portrait_matting_mask_1024_768.tflite",
            "foreground_estimator_5680_512_512.tflite",
        ).forEach {
            // Models are copied one at a time on the IO dispatcher.
            loadModelFromAssetsIfNeeded(modelDirFile = modelsDirFile, modelFile = it)
        }
    }
}
