/*
 * Closes the editor by asking the interactor for the final wallpaper description and logging it.
 * If a description exists, it is returned as the OK result. The activity is then finished.
 */
package com.google.android.apps.magicportrait

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.android.apps.magicportrait.assets.getBitmapColorsOrNull
import com.google.android.apps.magicportrait.assets.toDetailedString
import com.google.android.apps.magicportrait.domain.interactor.onActivityFinish

suspend fun MagicPortraitActivity.finishActivity() {
  val description = interactor.onActivityFinish()

  Log.i(
    "MagicPortraitActivity",
    "Exiting editor with description: ${description?.toDetailedString()}\n" +
      "bitmap colors: ${description?.getBitmapColorsOrNull()}",
  )

  // With a null description no result is set, so the caller gets the activity's default canceled
  // result.
  description?.let {
    val resultBundle =
      Bundle().apply { putParcelable("wallpaper_description_content_handling", it) }
    Intent().putExtras(resultBundle).also { returnIntent -> setResult(Activity.RESULT_OK, returnIntent) }
  }
  finish()
}
