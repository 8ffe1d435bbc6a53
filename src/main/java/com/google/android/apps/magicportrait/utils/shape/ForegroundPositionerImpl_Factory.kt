package com.google.android.apps.magicportrait.utils.shape

import com.google.android.apps.magicportrait.assets.WallpaperFileUtils
import com.google.android.apps.magicportrait.assets.WallpaperFileUtils_Factory
import com.google.android.apps.magicportrait.utils.DisplayHelperImpl
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ForegroundPositionerImpl_Factory : Provider<Any> {
  lateinit var shapePositionHelperProvider: DoubleCheck<Any>
  lateinit var displayHelperProvider: DoubleCheck<Any>
  lateinit var wallpaperFileUtilsProvider: WallpaperFileUtils_Factory
  lateinit var backgroundDefaultDispatcherProvider: DoubleCheck<Any>

  /**
   * Every call builds a new positioner with its own scope and starts bounds generation at once.
   */
  override fun get(): Any {
    val newInstance = ForegroundPositionerImpl()
    val shapePositionHelper = this.shapePositionHelperProvider.get() as ShapePositionHelper
    newInstance.shapePositionHelper = shapePositionHelper
    val displayHelper = this.displayHelperProvider.get() as DisplayHelperImpl
    newInstance.displayHelper = displayHelper
    val wallpaperFileUtils = this.wallpaperFileUtilsProvider.get() as WallpaperFileUtils
    newInstance.wallpaperFileUtils = wallpaperFileUtils
    val backgroundDefaultDispatcher =
      this.backgroundDefaultDispatcherProvider.get() as CoroutineDispatcher
    // SupervisorJob keeps one failed child from cancelling the scope's other coroutines.
    val scope =
      CoroutineScope(backgroundDefaultDispatcher.plus(SupervisorJob()))
    newInstance.scope = scope
    // The scope and cache are set before the launch below, because the job may start running on
    // the background dispatcher as soon as it is launched.
    newInstance.shapeBoundsCache = ArrayList()
    newInstance.generateCacheBoundsJob =
      newInstance.scope.launch { newInstance.generateBoundsForPreviewCanvas() }
    return newInstance as Any
  }
}
