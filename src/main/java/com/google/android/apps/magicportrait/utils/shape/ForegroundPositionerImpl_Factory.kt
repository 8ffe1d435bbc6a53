/*
 * Builds a new ForegroundPositionerImpl on every get() call, taking its helpers and a background
 * dispatcher from injected providers and giving it a coroutine scope of its own.
 */
package com.google.android.apps.magicportrait.utils.shape

import com.google.android.apps.magicportrait.assets.WallpaperFileUtils
import com.google.android.apps.magicportrait.assets.WallpaperFileUtils_Factory
import com.google.android.apps.magicportrait.utils.DisplayHelperImpl
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class ForegroundPositionerImpl_Factory : Provider<Any> {
  /**
   * These four lateinit providers must be assigned before get(), or the first access throws
   * UninitializedPropertyAccessException.
   */
  lateinit var shapePositionHelperProvider: DoubleCheck<Any>
  lateinit var displayHelperProvider: DoubleCheck<Any>
  lateinit var wallpaperFileUtilsProvider: WallpaperFileUtils_Factory
  lateinit var backgroundDefaultDispatcherProvider: DoubleCheck<Any>

  override fun get(): Any {
    // Each cast throws ClassCastException if a provider yields a different type.
    val shapePositionHelper = this.shapePositionHelperProvider.get() as ShapePositionHelper
    val displayHelper = this.displayHelperProvider.get() as DisplayHelperImpl
    val wallpaperFileUtils = this.wallpaperFileUtilsProvider.get() as WallpaperFileUtils
    val backgroundDefaultDispatcher =
      this.backgroundDefaultDispatcherProvider.get() as CoroutineDispatcher
    // SupervisorJob stops one failed child coroutine from cancelling its siblings, and each call
    // gets a fresh, unshared job.
    val scope =
      CoroutineScope(backgroundDefaultDispatcher.plus(SupervisorJob()))
    // The positioner starts its bounds cache generation in this scope as it is constructed.
    return ForegroundPositionerImpl(shapePositionHelper, displayHelper, wallpaperFileUtils, scope) as Any
  }
}
