/*
 * Re-exposes a StateFlow as a plain Flow, passing values through an
 * EditorWallpaperInteractorStateMapCollectorAlt.
 */
package com.google.android.apps.magicportrait.domain.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class EditorWallpaperInteractorStateMapFlowAlt : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call builds its own wrapper instance around the given collector.
        this.thisUnsafeTransform.collect(EditorWallpaperInteractorStateMapCollectorAlt(collector))
    }
    lateinit var thisUnsafeTransform: StateFlow<Any?>
}
