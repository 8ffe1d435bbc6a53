/*
 * Assembles one ShapeWeatherEngineInteractor per wallpaper engine. The shared collaborators come
 * from providers. The gesture helpers and the repository are created new inside get, so two
 * engines never share gesture helper objects or state flows. Per-engine values arrive as arguments
 * to get and are set before the repository is bound.
 */
package com.google.android.apps.magicportrait.service;

import android.app.wallpaper.WallpaperDescription;
import android.content.Context;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl;
import com.google.android.apps.magicportrait.domain.interactor.EditorCinematicInteractor;
import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor;
import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor;
import com.google.android.apps.magicportrait.service.shape.ShapePanAndZoomHelper;
import com.google.android.apps.magicportrait.service.shape.ShapePanAndZoomHelperPanListener;
import com.google.android.apps.magicportrait.service.shape.ShapePanAndZoomHelperScaleListener;
import com.google.android.apps.magicportrait.utils.CropHelper;
import com.google.android.apps.magicportrait.utils.shape.ForegroundPositionerImpl;
import com.google.android.apps.magicportrait.utils.shape.ShapePositionHelper;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ShapeWeatherEngineInteractor_Factory {
    public Provider applicationScopeProvider;
    public InstanceFactory contextProvider;
    public Provider cropHelperProvider;
    public Provider dispatcherProvider;
    public Provider editorCinematicInteractorProvider;
    public Provider editorWallpaperInteractorProvider;
    public Provider foregroundPositionerProvider;
    public Provider magicPortraitInteractorProvider;
    public Provider shapePositionHelperProvider;
    public Provider wallpaperAssetsManagerProvider;

    /**
     * Builds the interactor of one engine: the shared parts from the providers, its own pan and
     * zoom helpers, and a fresh repository of its state from which its flows are derived.
     */
    public final ShapeWeatherEngineInteractor get(boolean isPreview, boolean isEditorEngine, WallpaperDescription wallpaperDescription) {
        // The context comes from an InstanceFactory, which returns the same instance on each get;
        // the gesture detectors below are built with it.
        Context context = (Context) this.contextProvider.get();
        ShapeWeatherEngineInteractor interactor = new ShapeWeatherEngineInteractor();
        // Each provider is read once per interactor; whether it returns the same instance every
        // time depends on how that provider is scoped.
        interactor.wallpaperAssetsManager = (WallpaperAssetsManagerImpl) this.wallpaperAssetsManagerProvider.get();
        interactor.editorWallpaperInteractor = (EditorWallpaperInteractor) this.editorWallpaperInteractorProvider.get();
        interactor.editorCinematicInteractor = (EditorCinematicInteractor) this.editorCinematicInteractorProvider.get();
        interactor.magicPortraitInteractor = (MagicPortraitInteractor) this.magicPortraitInteractorProvider.get();
        interactor.cropHelper = (CropHelper) this.cropHelperProvider.get();
        interactor.shapePositionHelper = (ShapePositionHelper) this.shapePositionHelperProvider.get();
        interactor.applicationScope = (CoroutineScope) this.applicationScopeProvider.get();
        ShapePanAndZoomHelper shapePanAndZoomHelper = new ShapePanAndZoomHelper();
        // Unlike the two helpers below, the shape helper takes a foreground positioner and gets
        // its own pan and scale detectors.
        shapePanAndZoomHelper.foregroundPositioner = (ForegroundPositionerImpl) this.foregroundPositionerProvider.get();
        // Both listeners hold this helper, so gestures fed to these detectors are reported to the
        // helper that owns them.
        shapePanAndZoomHelper.panDetector = new GestureDetector(context, new ShapePanAndZoomHelperPanListener(shapePanAndZoomHelper));
        shapePanAndZoomHelper.scaleDetector = new ScaleGestureDetector(context, new ShapePanAndZoomHelperScaleListener(shapePanAndZoomHelper));
        interactor.shapePanAndZoomHelper = shapePanAndZoomHelper;
        // Weather and no-shape modes each get a separate PanAndZoomHelper instance, both built
        // from the same context.
        interactor.weatherPanAndZoomHelper = new PanAndZoomHelper(context);
        interactor.noShapePanAndZoomHelper = new PanAndZoomHelper(context);
        // These setters run before bindRepository, so the interactor already holds the preview
        // flag, the editor flag and the description when the repository is bound.
        interactor.setPreview(isPreview);
        interactor.setEditorEngine(isEditorEngine);
        interactor.wallpaperDescription = wallpaperDescription;
        // The engine draws at the surface's own scale.
        interactor.setAdditionalScale(1.0f);
        // A fresh repository per call keeps each engine's state flows apart.
        ShapeWeatherEngineRepository repository = new ShapeWeatherEngineRepository();
        // The nullable flows hold null until a first value is set; wallpaperFlag starts at 0 and
        // xOffset starts at 0.0f.
        repository.loadedAssetsModel = StateFlowKt.MutableStateFlow(null);
        repository.lockscreenBounds = StateFlowKt.MutableStateFlow(null);
        repository.panAndZoomShapeTransform = StateFlowKt.MutableStateFlow(null);
        repository.previewCurrent = StateFlowKt.MutableStateFlow(null);
        repository.surfaceSize = StateFlowKt.MutableStateFlow(null);
        repository.wallpaperFlag = StateFlowKt.MutableStateFlow(0);
        repository.xOffset = StateFlowKt.MutableStateFlow(0.0f);
        // Bound last, after every other field of the interactor is set.
        interactor.bindRepository(repository);
        return interactor;
    }
}
