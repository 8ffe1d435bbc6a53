/*
 * Forwards the bitmap of each BitmapModel downstream. Null models and models without a bitmap are
 * skipped, so downstream never receives null.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.graphics.Bitmap
import com.google.android.apps.magicportrait.shared.model.BitmapModel
import kotlinx.coroutines.flow.FlowCollector

internal class EditorWallpaperInteractorSpecialMapNotNull1Collector(
    val collector: FlowCollector<Bitmap>,
) : FlowCollector<BitmapModel?> {
    override suspend fun emit(value: BitmapModel?) {
        val bitmap = value?.bitmap ?: return
        collector.emit(bitmap)
    }
}
