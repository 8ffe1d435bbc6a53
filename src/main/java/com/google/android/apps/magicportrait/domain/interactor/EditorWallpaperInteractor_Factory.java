package com.google.android.apps.magicportrait.domain.interactor;

import android.content.Context;

import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl;
import com.google.android.apps.magicportrait.data.repository.EditorWallpaperRepository;
import com.google.android.apps.magicportrait.generateeffect.bgseparation.NativeImageSegmenter;
import com.google.android.apps.magicportrait.utils.shape.ForegroundPositionerImpl;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt__DistinctKt;
import kotlinx.coroutines.flow.FlowKt__MergeKt;
import kotlinx.coroutines.flow.FlowKt__ShareKt;
import kotlinx.coroutines.flow.FlowKt__TransformKt;
import kotlinx.coroutines.flow.FlowKt__ZipKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.sync.SemaphoreImpl;
import kotlinx.coroutines.sync.SemaphoreKt;

/**
 * Dagger provider that builds a fresh EditorWallpaperInteractor on every get() call and fills its
 * fields directly instead of through a constructor.
 */
public final class EditorWallpaperInteractor_Factory implements Provider {
  public Provider backgroundDefaultDispatcherProvider;

  public Provider backgroundIODispatcherProvider;

  public InstanceFactory contextProvider;

  public Provider editorCinematicInteractorProvider;

  public DoubleCheck editorVideoInteractorProvider;

  public Provider foregroundPositionerProvider;

  public Provider imageSegmenterProvider;

  public Provider locationBasedWeatherInteractorProvider;

  public Provider magicPortraitInteractorProvider;

  public Provider repositoryProvider;

  public Provider wallpaperAssetsManagerProvider;

  @Override
  public final Object get() {
    // Inputs for the assets combine. Combine passes their latest values in array order, so the
    // slot order must match what the combine expects.
    Flow[] assetFlows = new Flow[6];
    EditorWallpaperRepository repository = (EditorWallpaperRepository) repositoryProvider.get();
    LocationBasedWeatherInteractor weatherInteractor = (LocationBasedWeatherInteractor) locationBasedWeatherInteractorProvider.get();
    EditorCinematicInteractor cinematicInteractor = (EditorCinematicInteractor) editorCinematicInteractorProvider.get();
    NativeImageSegmenter imageSegmenter = (NativeImageSegmenter) imageSegmenterProvider.get();
    ForegroundPositionerImpl foregroundPositioner = (ForegroundPositionerImpl) foregroundPositionerProvider.get();
    // The context comes from a fixed instance, so no get() call is needed.
    Context context = (Context) contextProvider.get();
    WallpaperAssetsManagerImpl wallpaperAssetsManager = (WallpaperAssetsManagerImpl) wallpaperAssetsManagerProvider.get();
    MagicPortraitInteractor magicPortraitInteractor = (MagicPortraitInteractor) magicPortraitInteractorProvider.get();
    CoroutineDispatcher ioDispatcher = (CoroutineDispatcher) backgroundIODispatcherProvider.get();
    CoroutineDispatcher defaultDispatcher = (CoroutineDispatcher) backgroundDefaultDispatcherProvider.get();
    EditorVideoInteractor videoInteractor = (EditorVideoInteractor) editorVideoInteractorProvider.get();
    // These getClass() calls act as null checks. A null dependency throws NullPointerException
    // here, before any interactor field is set.
    repository.getClass();
    weatherInteractor.getClass();
    cinematicInteractor.getClass();
    imageSegmenter.getClass();
    foregroundPositioner.getClass();
    wallpaperAssetsManager.getClass();
    magicPortraitInteractor.getClass();
    ioDispatcher.getClass();
    defaultDispatcher.getClass();
    videoInteractor.getClass();
    EditorWallpaperInteractor interactor = new EditorWallpaperInteractor();
    interactor.repository = repository;
    interactor.locationBasedWeatherInteractor = weatherInteractor;
    interactor.editorCinematicInteractor = cinematicInteractor;
    interactor.imageSegmenter = imageSegmenter;
    interactor.foregroundPositioner = foregroundPositioner;
    interactor.context = context;
    interactor.wallpaperAssetsManager = wallpaperAssetsManager;
    interactor.magicPortraitInteractor = magicPortraitInteractor;
    interactor.backgroundIODispatcher = ioDispatcher;
    interactor.backgroundDefaultDispatcher = defaultDispatcher;
    interactor.editorVideoInteractor = videoInteractor;
    int maxSpinCycles = SemaphoreKt.MAX_SPIN_CYCLES;
    // At most two holders may hold the segmentation semaphore at once.
    interactor.segmentationSemaphore = new SemaphoreImpl(2);
    ReadonlyStateFlow effectTypeFlow = FlowKt__ShareKt.asStateFlow(repository.wallpaperEffectType);
    interactor.wallpaperEffectType = effectTypeFlow;
    assetFlows[0] = effectTypeFlow;
    ReadonlyStateFlow bitmapModelFlow = FlowKt__ShareKt.asStateFlow(repository.bitmapModel);
    interactor.bitmapModel = bitmapModelFlow;
    // The byte argument selects which mapping the shared map class applies.
    EditorWallpaperInteractor$special$$inlined$map$1 bitmapMap = new EditorWallpaperInteractor$special$$inlined$map$1((byte) 2);
    bitmapMap.$this_unsafeTransform$inlined = bitmapModelFlow;
    // Orders the store to the map's source field before later stores, so a thread that sees the
    // flow also sees its source.
    VarHandle.storeStoreFence();
    // Consecutive equal bitmaps are dropped, so collectors only react to real changes.
    interactor.bitmap = FlowKt__DistinctKt.distinctUntilChanged(bitmapMap);
    interactor.weatherAndShapeAssetsStatus = FlowKt__ShareKt.asStateFlow(repository.weatherAndShapeAssetsStatus);
    interactor.weather = FlowKt__ShareKt.asStateFlow(repository.weather);
    interactor.weatherIntensity = FlowKt__ShareKt.asStateFlow(repository.weatherIntensity);
    StateFlowImpl shapeAndRotationDirection = repository.shapeAndRotationDirection;
    FlowKt__ShareKt.asStateFlow(shapeAndRotationDirection);
    EditorWallpaperInteractor$special$$inlined$map$1 shapeMap = new EditorWallpaperInteractor$special$$inlined$map$1((byte) 0);
    shapeMap.$this_unsafeTransform$inlined = shapeAndRotationDirection;
    VarHandle.storeStoreFence();
    // Collectors get a new shape only when the mapped value differs from the previous one.
    interactor.shape = FlowKt__DistinctKt.distinctUntilChanged(shapeMap);
    interactor.chipColors = FlowKt__ShareKt.asStateFlow(repository.availableChipColors);
    FlowKt__ShareKt.asStateFlow(repository.mainWallpaperColorsBeforeToneChange);
    interactor.shapeColorModel = FlowKt__ShareKt.asStateFlow(repository.shapeColorModel);
    // Read once here, so later palette changes are not reflected in this seed.
    interactor.fallbackThemeSeed = context.getResources()
        .getColor(android.R.color.system_palette_key_color_primary_light);
    // Collectors see nothing until the repository holds non-null insets.
    interactor.topBottomSystemBarsInsets = FlowKt__TransformKt.filterNotNull(FlowKt__ShareKt.asStateFlow(repository.topBottomSystemBarsInsets));
    interactor.isUserPanningOrZooming = FlowKt__ShareKt.asStateFlow(repository.isUserPanningOrZooming);
    // Combine waits for every input to emit once, so no assets model is produced until a bitmap
    // model exists.
    assetFlows[1] = FlowKt__TransformKt.filterNotNull(bitmapModelFlow);
    assetFlows[2] = repository.weather;
    assetFlows[3] = repository.weatherIntensity;
    StateFlowImpl shapeAndRotationDirectionFlow = repository.shapeAndRotationDirection;
    StateFlowImpl shapeColorModel = repository.shapeColorModel;
    assetFlows[4] = shapeAndRotationDirectionFlow;
    assetFlows[5] = shapeColorModel;
    // Combines the effect type, bitmap, weather and shape inputs into the editor's assets model.
    EditorWallpaperInteractor$special$$inlined$combine$1 assetsCombine = new EditorWallpaperInteractor$special$$inlined$combine$1();
    assetsCombine.$flows$inlined = assetFlows;
    assetsCombine.this$0 = interactor;
    VarHandle.storeStoreFence();
    interactor.editorShapeWeatherAssetsModel = assetsCombine;
    // Recomputed whenever any of these four flows emits, once all four have emitted at least once.
    interactor.displayedPreviewType = FlowKt__ZipKt.combine(cinematicInteractor.shouldDisplayCinematicPreview,
        videoInteractor.activeCinemagraphEffect, effectTypeFlow, videoInteractor.isVideoReady,
        new EditorWallpaperInteractor$displayedPreviewType$1(5, null));
    interactor.isEditorVisible = FlowKt__ShareKt.asStateFlow(repository.isEditorVisible);
    interactor.showWeatherEditorTooltip = FlowKt__ShareKt.asStateFlow(repository.showWeatherEditorTooltip);
    interactor.shouldPlayLocalWeatherAnimation = FlowKt__ShareKt.asStateFlow(repository.shouldPlayLocalWeatherAnimation);
    interactor.showShapeEditorTooltip = FlowKt__ShareKt.asStateFlow(repository.showShapeEditorTooltip);
    // transformLatest cancels the previous inner flow when the effect type changes. Repeated equal
    // statuses are then dropped.
    interactor.isGeneratingEffects = FlowKt__DistinctKt.distinctUntilChanged(FlowKt__MergeKt.transformLatest(effectTypeFlow,
        new EditorWallpaperInteractor$special$$inlined$flatMapLatest$1(interactor, null)));
    // Orders every field store above before the interactor reference is returned.
    VarHandle.storeStoreFence();
    return interactor;
  }
}
