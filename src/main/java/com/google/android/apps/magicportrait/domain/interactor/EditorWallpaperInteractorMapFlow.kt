/*
 * Wraps an upstream flow so each collector receives values through an
 * EditorWallpaperInteractorMapCollector built around it.
 */
package com.google.android.apps.magicportrait.domain.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditorWallpaperInteractorMapFlow : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        this.thisUnsafeTransform.collect(EditorWallpaperInteractorMapCollector(collector))
    }
    /**
     * Must be assigned before collect runs, or collect throws
     * UninitializedPropertyAccessException.
     */
    lateinit var thisUnsafeTransform: Flow<Any?>
}
