/*
 * Live wallpaper service that takes a MagicPortraitInteractor from the application's dependency
 * graph on creation, then copies the layout direction of each configuration change into the
 * interactor's repository as an isRtl flag. Asking it for an engine always throws, so it never
 * renders anything itself.
 */
package com.google.android.apps.magicportrait.service

import android.app.wallpaper.WallpaperDescription
import android.content.Context
import android.content.res.Configuration
import android.view.SurfaceHolder
import com.google.android.apps.magicportrait.MagicPortraitApplication
import com.google.android.apps.magicportrait.di.ApplicationGraph_PhotoShuffleEngineFactory_Impl
import com.google.android.apps.magicportrait.di.`DaggerApplicationGraph$ApplicationGraphImpl`
import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor
import com.google.android.torus.core.engine.TorusEngine
import com.google.android.torus.core.wallpaper.LiveWallpaper

class PhotoShuffleWallpaperService : LiveWallpaper() {
    /**
     * Set only in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var magicPortraitInteractor: MagicPortraitInteractor

    override fun getWallpaperEngine(
        context: Context,
        holder: SurfaceHolder,
        description: WallpaperDescription?,
    ): TorusEngine {
        // Thrown on every call, whatever the arguments.
        throw IllegalArgumentException("Photo Shuffle flag disabled")
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // A layout direction of 1 means right-to-left, which sets isRtl to true. Any other value
        // sets it to false.
        magicPortraitInteractor.repository.isRtl.value = configuration.layoutDirection == 1
    }

    override fun onCreate() {
        super.onCreate()
        // The cast assumes the application object is a MagicPortraitApplication. Any other type
        // throws ClassCastException.
        val componentGraph: `DaggerApplicationGraph$ApplicationGraphImpl` =
            (applicationContext as MagicPortraitApplication).getComponentGraph()
        this.magicPortraitInteractor =
            componentGraph.magicPortraitInteractorProvider.get() as MagicPortraitInteractor
        val instance =
            componentGraph.photoShuffleEngineFactoryProvider.get() as ApplicationGraph_PhotoShuffleEngineFactory_Impl
    }
}
