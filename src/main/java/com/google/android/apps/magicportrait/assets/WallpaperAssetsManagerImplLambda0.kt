/*
 * Holds three one-argument bodies chosen by classId: keep names absent from a captured set, or
 * turn a file name into a File under the default assets folder or under a captured directory.
 * captured must already hold the matching type before invoke, or the cast throws.
 */
package com.google.android.apps.magicportrait.assets

import java.io.File

/**
 * Shared class for several of the asset manager's lambdas; [classId] selects which body runs and
 * [captured] holds the value that body captured.
 */
class WallpaperAssetsManagerImplLambda0(val classId: Byte) : Function1<Any?, Any?> {
  var captured: Any? = null
  /**
   * Any classId other than 0 or 1 takes the directory branch.
   */
  override fun invoke(p1: Any?): Any? = when (classId) {
    0.toByte() -> {
      val availableAssets = captured as Set<String>
      val it = p1 as String
      // With a set of {"a"}, the name "b" yields true and "a" yields false.
      it !in availableAssets
    }
    1.toByte() -> {
      val captures = captured as WallpaperAssetsManagerImpl
      val it = p1 as String
      File(
        captures.wallpaperFileUtils.getAssetsFolder(WallpaperFileUtils.FolderType.Default),
        it
      )
    }
    else -> {
      val assetDir = captured as File
      val it = p1 as String
      File(assetDir, it)
    }
  }
}
