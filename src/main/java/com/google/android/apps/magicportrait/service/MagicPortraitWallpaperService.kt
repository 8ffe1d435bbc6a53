/*
 * Picks and builds a live wallpaper rendering engine from the effect type in each wallpaper
 * description. Shapes and weather descriptions go to one engine factory, while cinematic
 * descriptions go to a separate factory along with a config loaded from resources. Any other type,
 * or a missing description, throws instead of returning an engine. The injected fields are filled
 * in onCreate from the application's component graph, so they are unset until it runs. Layout
 * direction changes are copied into the interactor repository's RTL value.
 */
package com.google.android.apps.magicportrait.service

import android.app.wallpaper.WallpaperDescription
import android.content.Context
import android.content.res.Configuration
import android.view.SurfaceHolder
import android.view.View

import com.google.android.apps.magicportrait.MagicPortraitApplication
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.di.ApplicationGraph_CinematicEngineFactory_Impl
import com.google.android.apps.magicportrait.di.ApplicationGraph_MagicPortraitEngineFactory_Impl
import com.google.android.apps.magicportrait.domain.interactor.LocationBasedWeatherInteractor
import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.torus.core.engine.TorusEngine
import com.google.android.torus.core.wallpaper.LiveWallpaper
import com.google.android.wallpaper.effects.cinematic.config.CinematicConfig

import javax.inject.Inject

class MagicPortraitWallpaperService : LiveWallpaper() {

  @Inject
  lateinit var magicPortraitEngineFactory: ApplicationGraph_MagicPortraitEngineFactory_Impl

  @Inject
  lateinit var cinematicEngineFactory: ApplicationGraph_CinematicEngineFactory_Impl

  @Inject
  lateinit var magicPortraitInteractor: MagicPortraitInteractor

  /** The weather provider hands the local weather it receives to this interactor. */
  @Inject
  lateinit var locationBasedWeatherInteractor: LocationBasedWeatherInteractor

  override fun getWallpaperEngine(
    context: Context,
    holder: SurfaceHolder,
    description: WallpaperDescription?
  ): TorusEngine? {
    if (description != null) {
      // Only the three listed effect types produce an engine; every other type reaches the else
      // branch and throws.
      when (val effectType = WallpaperDescriptionUtils.getEffectType(description)) {
        WallpaperEffectType.SHAPES,
        WallpaperEffectType.WEATHER -> return magicPortraitEngineFactory.create(
          holder,
          false,
          description,
          this
        )
        WallpaperEffectType.CINEMATIC -> {
          // The cinematic config is read from resources again each time an engine is created, not
          // kept between engines.
          val cinematicConfig = CinematicConfig.fromResource(context)
          return cinematicEngineFactory.create(
            context,
            holder,
            cinematicConfig,
            false,
            description
          )
        }
        else -> throw IllegalArgumentException("$effectType Wallpaper Engine not supported in MagicPortraitWallpaperService")
      }
    } else {
      throw IllegalArgumentException("Null WallpaperDescription")
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Only the layout direction is taken from the new configuration; other configuration changes
    // are left to the superclass.
    val isRtl = newConfig.layoutDirection == View.LAYOUT_DIRECTION_RTL
    magicPortraitInteractor.repository.isRtl.value = isRtl
  }

  override fun onCreate() {
    // The superclass setup runs before injection, and injection must finish before any engine is
    // requested, because the factories are lateinit.
    super.onCreate()
    (applicationContext as MagicPortraitApplication).componentGraph.injectMagicPortraitWallpaperService(this)
  }

  companion object {
    val TAG: String = MagicPortraitWallpaperService::class.java.simpleName
  }
}
