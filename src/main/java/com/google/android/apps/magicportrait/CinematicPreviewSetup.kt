/*
 * Waits until the cinematic assets are reported AVAILABLE, then attaches the preview view's
 * surface callback and builds its cinematic engine if the view has none yet. It then shows the
 * cinematic preview in place of the regular preview when cinematic mode is both enabled and the
 * selected effect.
 */
package com.google.android.apps.magicportrait

import android.util.Log
import android.view.View

import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.wallpaper.effects.cinematic.config.CinematicConfig

import kotlinx.coroutines.flow.first

internal suspend fun MagicPortraitActivity.setUpCinematicPreview() {
        // Suspends until the status flow emits AVAILABLE, so no engine is built before the assets
        // exist; if the flow completes without that value, first throws and setup stops.
        this.cinematicInteractor.cinematicAssetsStatus.first { effectAssetsStatus: EffectAssetsStatus -> effectAssetsStatus === EffectAssetsStatus.AVAILABLE }
        val cinematicPreviewView = this.cinematicPreviewView
        val holder = cinematicPreviewView.holder
        val callback = cinematicPreviewView.surfaceHolderCallback
        holder.addCallback(callback)
        val cinematicEngine = cinematicPreviewView.cinematicEngine
        // A repeat call keeps the existing engine and only logs a warning.
        if (cinematicEngine != null) {
            Log.w("WallpaperPreviewView", "A cinematic engine has already been created for this view.")
        } else {
            val context = cinematicPreviewView.context
            val config = CinematicConfig.fromResource(context)
            val engineFactory = cinematicPreviewView.engineFactory
            val engine = engineFactory.create(context, holder, config, true, null)
            engine.create()
            cinematicPreviewView.cinematicEngine = engine
        }
        val `value` = this.cinematicInteractor.isCinematicEnabled.value
        // Both values are read once, so later changes to either flow do not update the
        // visibilities here.
        if (`value` && this.interactor.wallpaperEffectType.value == WallpaperEffectType.CINEMATIC) {
            // Without both conditions, visibilities stay unchanged.
            this.cinematicPreviewView.visibility = View.VISIBLE
            this.previewView.visibility = View.GONE
        }
    }
