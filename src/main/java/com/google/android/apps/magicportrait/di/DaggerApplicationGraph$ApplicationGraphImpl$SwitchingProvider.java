/*
 * Implements one Dagger Provider for many bindings: the int id fixed at construction selects a
 * branch of get(). A branch may build and wire an object, ask the Context for a system service,
 * return a coroutine dispatcher or scope, or return a small factory that links back to this
 * provider. get() keeps no state beyond the graph and the id, so every call runs its branch again.
 * Sharing of one instance comes only from how a provider is wrapped on the graph, such as its
 * DoubleCheck fields. Dependencies are fetched through the graph's other provider fields, so one
 * get() can set off a chain of further get() calls.
 */
package com.google.android.apps.magicportrait.di;

import android.app.WallpaperManager;
import android.app.smartspace.SmartspaceManager;
import android.app.wallpapereffectsgeneration.WallpaperEffectsGenerationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.os.PowerManager;
import android.os.VibratorManager;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Display;

import com.google.android.apps.magicportrait.MagicPortraitPreferences;
import com.google.android.apps.magicportrait.MagicPortraitSettings;
import com.google.android.apps.magicportrait.R;
import com.google.android.apps.magicportrait.assets.RecentWallpapersHelper;
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl;
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl.AssetRegistry;
import com.google.android.apps.magicportrait.assets.WallpaperFileUtils;
import com.google.android.apps.magicportrait.data.repository.EditorWallpaperRepository;
import com.google.android.apps.magicportrait.data.repository.LocationBasedWeatherRepository;
import com.google.android.apps.magicportrait.data.repository.MagicPortraitRepository_Factory;
import com.google.android.apps.magicportrait.domain.interactor.EditorCinematicInteractor;
import com.google.android.apps.magicportrait.domain.interactor.EditorVideoInteractor;
import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor;
import com.google.android.apps.magicportrait.domain.interactor.LocationBasedWeatherInteractor;
import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor;
import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor_Factory;
import com.google.android.apps.magicportrait.generateeffect.bgseparation.NativeImageSegmenter;
import com.google.android.apps.magicportrait.generateeffect.bgseparation.TFLiteImageSegmenter;
import com.google.android.apps.magicportrait.generateeffect.cinematic.CinematicAiAiHelper;
import com.google.android.apps.magicportrait.provider.WeatherData;
import com.google.android.apps.magicportrait.provider.WeatherData.Companion.WeatherStateIcon;
import com.google.android.apps.magicportrait.provider.WeatherProviderImpl;
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus;
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType;
import com.google.android.apps.magicportrait.shared.model.shape.Shape;
import com.google.android.apps.magicportrait.shared.model.shape.ShapeAndRotationDirection;
import com.google.android.apps.magicportrait.shared.model.shape.ShapeColorModel;
import com.google.android.apps.magicportrait.shared.model.weather.Weather;
import com.google.android.apps.magicportrait.ui.view.WallpaperPreviewView;
import com.google.android.apps.magicportrait.utils.BitmapOptimizerImpl;
import com.google.android.apps.magicportrait.utils.CropHelper;
import com.google.android.apps.magicportrait.utils.DisplayHelperImpl;
import com.google.android.apps.magicportrait.utils.shape.ForegroundPositionerImpl;
import com.google.android.apps.magicportrait.utils.shape.ShapePositionHelper;
import com.google.android.torus.utils.broadcast.PowerSaveController;

import dagger.internal.Provider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider implements Provider {
    /**
     * The graph whose context and provider fields every branch reads. The factories returned for
     * ids 28 to 34 and 36 reach it again through this provider.
     */
    public final DaggerApplicationGraph$ApplicationGraphImpl applicationGraphImpl;
    /**
     * Selects the binding. Only 0 to 37 are handled; any other id throws.
     */
    public final int id;

    public DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider(final DaggerApplicationGraph$ApplicationGraphImpl applicationGraphImpl, final int id) {
        this.applicationGraphImpl = applicationGraphImpl;
        this.id = id;
    }

    /**
     * Builds a new result on each call. Branches read the graph through either the local copy or
     * the field, and both refer to the same graph.
     */
    @Override
    public final Object get() {
        final DaggerApplicationGraph$ApplicationGraphImpl applicationGraphImpl = this.applicationGraphImpl;
        final int id = this.id;
        // Each case returns or throws directly, so no case falls through into the next, and the
        // order of the cases has no effect.
        switch (id) {
            case 1: {
                final Context context = applicationGraphImpl.context;
                final EditorWallpaperRepository repository = new EditorWallpaperRepository();
                repository.context = context;
                // Editor defaults: shapes effect, editor visible, local weather at half intensity,
                // no pan or zoom under way.
                repository.wallpaperEffectType = StateFlowKt.MutableStateFlow(WallpaperEffectType.SHAPES);
                repository.isEditorVisible = StateFlowKt.MutableStateFlow(Boolean.TRUE);
                repository.topBottomSystemBarsInsets = StateFlowKt.MutableStateFlow(null);
                repository.bitmapModel = StateFlowKt.MutableStateFlow(null);
                repository.originalBitmapStored = StateFlowKt.MutableStateFlow(Boolean.FALSE);
                repository.weather = StateFlowKt.MutableStateFlow(Weather.LOCAL);
                repository.weatherIntensity = StateFlowKt.MutableStateFlow(0.5F);
                // readWeatherEditorTooltip runs on the repository while it is partly built:
                // context and the flows above are set, and the flows below are still unset.
                repository.showWeatherEditorTooltip = StateFlowKt.MutableStateFlow(repository.readWeatherEditorTooltip());
                // This is read from device-protected storage, which Android makes readable before
                // the user first unlocks. A missing key counts as true.
                repository.shouldPlayLocalWeatherAnimation = StateFlowKt.MutableStateFlow(context.createDeviceProtectedStorageContext()
                        .getSharedPreferences("local_weather_animation_shared_pref", Context.MODE_PRIVATE)
                        .getBoolean("local_weather_animation_shown", true));
                repository.shapeAndRotationDirection = StateFlowKt.MutableStateFlow(new ShapeAndRotationDirection(Shape.PILL));
                // The list holds a single null element, not zero elements.
                repository.mainWallpaperColorsBeforeToneChange = StateFlowKt.MutableStateFlow(CollectionsKt.listOf((Color) null));
                // The same color int seeds both the chip color list and the shape color model
                // below.
                repository.availableChipColors = StateFlowKt.MutableStateFlow(CollectionsKt.listOf(-65281));
                repository.shapeColorModel = StateFlowKt.MutableStateFlow(new ShapeColorModel(45.0F, -65281, 0));
                // Same storage and default as the weather animation flag: with no stored key, the
                // tooltip flag starts true.
                repository.showShapeEditorTooltip = StateFlowKt.MutableStateFlow(context.createDeviceProtectedStorageContext()
                        .getSharedPreferences("shape_editor_tooltip_shown_shared_preference", Context.MODE_PRIVATE)
                        .getBoolean("shape_editor_tooltip_shown", true));
                repository.weatherAndShapeAssetsStatus = StateFlowKt.MutableStateFlow(EffectAssetsStatus.NOT_AVAILABLE);
                repository.weatherAndShapeAssetsStored = StateFlowKt.MutableStateFlow(Boolean.FALSE);
                repository.isUserPanningOrZooming = StateFlowKt.MutableStateFlow(Boolean.FALSE);
                return repository;
            }
            case 0:
                // Every dependency is fetched from another graph provider at the moment this
                // branch runs. Arguments follow the constructor's parameter order. Both
                // dispatchers are typed CoroutineDispatcher, so swapping the IO and default ones
                // would still compile.
                return new EditorWallpaperInteractor(applicationGraphImpl.context, (MagicPortraitInteractor) this.applicationGraphImpl.magicPortraitInteractorProvider.get(), (EditorCinematicInteractor) this.applicationGraphImpl.editorCinematicInteractorProvider.get(), (EditorVideoInteractor) this.applicationGraphImpl.editorVideoInteractorProvider.get(), (NativeImageSegmenter) this.applicationGraphImpl.nativeImageSegmenterProvider.get(), (ForegroundPositionerImpl) this.applicationGraphImpl.foregroundPositionerImplProvider.get(), this.applicationGraphImpl.wallpaperAssetsManagerImplProvider.get(), (EditorWallpaperRepository) this.applicationGraphImpl.editorWallpaperRepositoryProvider.get(), (CoroutineDispatcher) this.applicationGraphImpl.backgroundIODispatcherProvider.get(), (CoroutineDispatcher) this.applicationGraphImpl.backgroundDefaultDispatcherProvider.get(), (LocationBasedWeatherInteractor) this.applicationGraphImpl.locationBasedWeatherInteractorProvider.get());
            case 2: {
                // The interactor's two flows are read-only views over the repository's mutable
                // flows. Values set on the repository show through them without copying.
                final LocationBasedWeatherRepository repository = (LocationBasedWeatherRepository) this.applicationGraphImpl.locationBasedWeatherRepositoryProvider.get();
                final LocationBasedWeatherInteractor interactor = new LocationBasedWeatherInteractor();
                interactor.repository = repository;
                // lastShownWeatherData is a separate WeatherData with the same empty values the
                // repository's flow starts with, not the repository's own object.
                interactor.lastShownWeatherData = new WeatherData("", WeatherStateIcon.UNKNOWN_ICON, false, 0);
                interactor.locationBasedWeather = FlowKt.asStateFlow(repository.weatherData);
                interactor.useLocalWeather = FlowKt.asStateFlow(repository.useLocalWeather);
                return interactor;
            }
            case 3: {
                // A new repository starts with empty weather data and useLocalWeather set to true.
                final LocationBasedWeatherRepository repository = new LocationBasedWeatherRepository();
                repository.weatherData = StateFlowKt.MutableStateFlow(new WeatherData("", WeatherStateIcon.UNKNOWN_ICON, false, 0));
                repository.useLocalWeather = StateFlowKt.MutableStateFlow(Boolean.TRUE);
                return repository;
            }
            case 4: {
                // Only context is set on the segmenter.
                final TFLiteImageSegmenter segmenter = new TFLiteImageSegmenter();
                segmenter.context = applicationGraphImpl.context;
                return segmenter;
            }
            case 5: {
                final ShapePositionHelper shapePositionHelper = (ShapePositionHelper) this.applicationGraphImpl.shapePositionHelperProvider.get();
                final DisplayHelperImpl displayHelper = (DisplayHelperImpl) this.applicationGraphImpl.displayHelperImplProvider.get();
                final WallpaperFileUtils wallpaperFileUtils = (WallpaperFileUtils) this.applicationGraphImpl.wallpaperFileUtilsProvider.get();
                // Each positioner gets its own scope and bounds cache, and starts filling the cache
                // in that scope.
                final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(CoroutineContext.DefaultImpls.plus((CoroutineDispatcher) this.applicationGraphImpl.backgroundDefaultDispatcherProvider.get(), SupervisorKt.SupervisorJob(null)));
                return new ForegroundPositionerImpl(shapePositionHelper, displayHelper, wallpaperFileUtils, scope);
            }
            case 6: {
                final Context context = applicationGraphImpl.context;
                final DisplayHelperImpl displayHelper = (DisplayHelperImpl) this.applicationGraphImpl.displayHelperImplProvider.get();
                final ShapePositionHelper helper = new ShapePositionHelper();
                helper.context = context;
                helper.displayHelper = displayHelper;
                // maxWallpaperScale is computed once, when the helper is built.
                helper.maxWallpaperScale = WallpaperPreviewView.Companion.getSystemWallpaperMaximumScale(context);
                // Margins are pixel sizes from dimension resources, which getDimensionPixelSize
                // converts to whole pixels for the current density.
                helper.horizontalMargin = context.getResources()
                        .getDimensionPixelSize(R.dimen.keyguard_affordance_horizontal_offset);
                helper.topMargin = context.getResources().getDimensionPixelSize(R.dimen.shape_foreground_top_margin);
                return helper;
            }
            case 7: {
                final DisplayManager displayManager = (DisplayManager) this.applicationGraphImpl.displayManagerProvider.get();
                // Builds the display helper from the device's built-in displays. The largest by
                // physical area gives the unfolded size, another gives the folded size, and every
                // display adds its size in both orientations.
                final DisplayHelperImpl displayHelper = new DisplayHelperImpl();
                final List<Size> displaySizes = new ArrayList<>();
                // The category asks for disabled displays as well, so a built-in panel that is
                // currently off is still listed.
                final Display[] displays = displayManager.getDisplays("android.hardware.display.category.ALL_INCLUDING_DISABLED");
                // Only built-in displays (type 1) are considered.
                final List<Display> internalDisplays = new ArrayList<>();
                for (final Display display : displays) {
                    if (display.getType() == 1) {
                        internalDisplays.add(display);
                    }
                }
                // Float.MIN_VALUE is the smallest positive float, not the most negative one. The
                // first display with any positive area becomes the largest; a display with zero
                // area never does.
                float largestArea = Float.MIN_VALUE;
                DisplayMetrics smallerMetrics = null;
                DisplayMetrics largestMetrics = null;
                boolean isLargeScreen = false;
                for (final Display display : internalDisplays) {
                    final DisplayMetrics metrics = new DisplayMetrics();
                    display.getRealMetrics(metrics);
                    final float widthPixels = metrics.widthPixels;
                    // Physical screen area in square inches.
                    final float area = widthPixels / metrics.xdpi * metrics.heightPixels / metrics.ydpi;
                    // Width is converted to dp, and any single display 600 dp or wider sets the
                    // flag. For example, 2208 px at density 2.625 is about 841 dp and sets it,
                    // while 1080 px at 2.625 is about 411 dp and does not.
                    isLargeScreen = isLargeScreen || widthPixels / metrics.density >= 600.0F;
                    // With two displays of 16.2 and 40 square inches, either order ends with
                    // largest at 40 and smaller at 16.2. With one display, smaller stays null.
                    // With equal areas, the first stays largest and the second becomes smaller.
                    // With three or more, smaller is whichever non-largest display was assigned
                    // last.
                    if (largestArea < area) {
                        if (largestMetrics != null) {
                            smallerMetrics = largestMetrics;
                        }
                        largestMetrics = metrics;
                        largestArea = area;
                    } else if (largestMetrics != null) {
                        smallerMetrics = metrics;
                    }
                    // Both orientations are recorded, so a 1080 x 2400 display adds 1080x2400 and
                    // 2400x1080.
                    displaySizes.add(new Size(metrics.widthPixels, metrics.heightPixels));
                    displaySizes.add(new Size(metrics.heightPixels, metrics.widthPixels));
                }
                Size foldedSize = null;
                // A folded size exists only when a second built-in display was recorded as
                // smaller.
                if (smallerMetrics != null) {
                    foldedSize = new Size(smallerMetrics.widthPixels, smallerMetrics.heightPixels);
                }
                displayHelper.folded = foldedSize;
                // If no built-in display had a positive area, largestMetrics is still null and
                // this line throws NullPointerException.
                displayHelper.unfolded = new Size(largestMetrics.widthPixels, largestMetrics.heightPixels);
                displayHelper.isFoldable = foldedSize != null;
                displayHelper.isLargeScreen = isLargeScreen;
                // toList returns a list separate from the working ArrayList.
                displayHelper.defaultDisplaySizes = CollectionsKt.toList(displaySizes);
                return displayHelper;
            }
            case 8:
                // Each call asks the context again, so the system service lookup decides which
                // instance is returned.
                return applicationGraphImpl.context.getSystemService(DisplayManager.class);
            case 9: {
                final DisplayHelperImpl displayHelper = (DisplayHelperImpl) this.applicationGraphImpl.displayHelperImplProvider.get();
                final CropHelper cropHelper = (CropHelper) this.applicationGraphImpl.cropHelperProvider.get();
                final MagicPortraitInteractor magicPortraitInteractor = (MagicPortraitInteractor) this.applicationGraphImpl.magicPortraitInteractorProvider.get();
                // All four collaborators come from graph providers. The shape position helper is
                // fetched last, straight into its field.
                final BitmapOptimizerImpl bitmapOptimizer = new BitmapOptimizerImpl();
                bitmapOptimizer.displayHelper = displayHelper;
                bitmapOptimizer.cropHelper = cropHelper;
                bitmapOptimizer.magicPortraitInteractor = magicPortraitInteractor;
                bitmapOptimizer.shapePositionHelper = (ShapePositionHelper) this.applicationGraphImpl.shapePositionHelperProvider.get();
                return bitmapOptimizer;
            }
            case 10: {
                final DisplayHelperImpl displayHelper = (DisplayHelperImpl) this.applicationGraphImpl.displayHelperImplProvider.get();
                final CropHelper cropHelper = new CropHelper();
                cropHelper.displayHelper = displayHelper;
                return cropHelper;
            }
            case 11: {
                // The interactor's flows are derived from the repository by its factory.
                final MagicPortraitInteractor_Factory factory = new MagicPortraitInteractor_Factory();
                // The factory receives the provider itself, not an instance, so the repository is
                // resolved only inside factory.get().
                factory.repositoryProvider = this.applicationGraphImpl.magicPortraitRepositoryProvider;
                return factory.get();
            }
            case 12: {
                // The repository's state flows are built by its factory.
                final MagicPortraitRepository_Factory factory = new MagicPortraitRepository_Factory();
                // Here too providers are passed rather than instances. The graph's power-save
                // controller provider fills the field named powerSaveModeControllerProvider.
                factory.powerManagerProvider = this.applicationGraphImpl.powerManagerProvider;
                factory.contentResolverProvider = this.applicationGraphImpl.contentResolverProvider;
                factory.powerSaveModeControllerProvider = this.applicationGraphImpl.powerSaveControllerProvider;
                factory.themeManagerProvider = this.applicationGraphImpl.themeManagerProvider;
                return factory.get();
            }
            case 13:
                // "power" is the platform's power service name, so the cast to PowerManager
                // matches what the context returns.
                return (PowerManager)this.applicationGraphImpl.context.getSystemService("power");
            case 14:
                return this.applicationGraphImpl.context.getContentResolver();
            case 15:
                // Built with a null second argument, unlike the engine's own PowerSaveController,
                // which receives a listener.
                return new PowerSaveController(applicationGraphImpl.context, null);
            case 16: {
                final CoroutineScope applicationScope = (CoroutineScope) this.applicationGraphImpl.applicationScopeProvider.get();
                final CoroutineDispatcher backgroundDefaultDispatcher = (CoroutineDispatcher) applicationGraphImpl.backgroundDefaultDispatcherProvider.get();
                final MagicPortraitPreferences preferences = (MagicPortraitPreferences) applicationGraphImpl.magicPortraitPreferencesProvider.get();
                final CoroutineDispatcher backgroundIODispatcher = (CoroutineDispatcher) this.applicationGraphImpl.backgroundIODispatcherProvider.get();
                // This WallpaperFileUtils is built here, with the IO dispatcher and its own new
                // ConcurrentHashMap for fileLocks, instead of being taken from
                // wallpaperFileUtilsProvider.
                final WallpaperFileUtils wallpaperFileUtils = new WallpaperFileUtils();
                wallpaperFileUtils.context = applicationGraphImpl.context;
                wallpaperFileUtils.dispatcher = backgroundIODispatcher;
                wallpaperFileUtils.fileLocks = new ConcurrentHashMap<>();
                final WallpaperManager wallpaperManager = (WallpaperManager) this.applicationGraphImpl.wallpaperManagerProvider.get();
                final BitmapOptimizerImpl bitmapOptimizer = (BitmapOptimizerImpl) this.applicationGraphImpl.bitmapOptimizerImplProvider.get();
                final RecentWallpapersHelper recentWallpapersHelper = (RecentWallpapersHelper) this.applicationGraphImpl.recentWallpapersHelperProvider.get();
                final WallpaperAssetsManagerImpl assetsManager = new WallpaperAssetsManagerImpl();
                assetsManager.applicationScope = applicationScope;
                assetsManager.magicPortraitPreferences = preferences;
                assetsManager.wallpaperFileUtils = wallpaperFileUtils;
                assetsManager.context = applicationGraphImpl.context;
                assetsManager.wallpaperManager = wallpaperManager;
                assetsManager.bitmapOptimizer = bitmapOptimizer;
                assetsManager.recentWallpapersHelper = recentWallpapersHelper;
                assetsManager.backgroundDefaultDispatcher = backgroundDefaultDispatcher;
                assetsManager.cropHelper = (CropHelper) this.applicationGraphImpl.cropHelperProvider.get();
                // Stored bitmaps are compressed as PNG.
                assetsManager.format = Bitmap.CompressFormat.PNG;
                // Five distinct AssetRegistry objects, one per kind of asset, so entries in one
                // never appear in another.
                assetsManager.bitmapRegistry = new AssetRegistry();
                assetsManager.croppedBitmapRegistry = new AssetRegistry();
                assetsManager.segmentationRegistry = new AssetRegistry();
                assetsManager.croppedSegmentationRegistry = new AssetRegistry();
                assetsManager.cinematicAssetRegistry = new AssetRegistry();
                return assetsManager;
            }
            case 17:
                // CoroutineScope adds a plain Job when the context has none. Unlike the supervisor
                // scope above, a failing child here cancels the whole scope and its other
                // children.
                return CoroutineScopeKt.CoroutineScope((CoroutineDispatcher) this.applicationGraphImpl.mainDispatcherProvider.get());
            case 18:
                // Main.immediate runs a dispatched block at once when the caller is already on the
                // main thread, instead of posting it.
                return Dispatchers.getMain().getImmediate();
            case 19:
                // The shared Default dispatcher is meant for CPU-bound work.
                return Dispatchers.getDefault();
            case 20: {
                // Only context is set on the preferences object.
                final MagicPortraitPreferences preferences = new MagicPortraitPreferences();
                preferences.context = applicationGraphImpl.context;
                return preferences;
            }
            case 21:
                // The shared IO dispatcher is meant for blocking calls.
                return Dispatchers.getIO();
            case 22:
                return applicationGraphImpl.context.getSystemService(WallpaperManager.class);
            case 23: {
                final RecentWallpapersHelper helper = new RecentWallpapersHelper();
                helper.context = applicationGraphImpl.context;
                return helper;
            }
            case 24: {
                final Context context = applicationGraphImpl.context;
                // The effects manager comes from the graph's plain Provider field for it.
                final WallpaperEffectsGenerationManager effectManager = (WallpaperEffectsGenerationManager) this.applicationGraphImpl.wallpaperEffectsGenerationManagerProvider.get();
                final CinematicAiAiHelper helper = new CinematicAiAiHelper();
                helper.context = context;
                helper.effectManager = effectManager;
                return helper;
            }
            case 25:
                return applicationGraphImpl.context.getSystemService(WallpaperEffectsGenerationManager.class);
            case 26: {
                final Context context = applicationGraphImpl.context;
                final SmartspaceManager smartspaceManager = (SmartspaceManager) this.applicationGraphImpl.smartspaceManagerProvider.get();
                // The provider makes its own listener list and session listener.
                return new WeatherProviderImpl(context, smartspaceManager);
            }
            case 27:
                return applicationGraphImpl.context.getSystemService(SmartspaceManager.class);
            case 28: {
                // Ids 28 to 34 and 36 each return a new factory linked to this provider. A factory
                // reaches the graph through switchingProvider.applicationGraphImpl, as create in
                // the id 36 factory does.
                final DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$1 factory = new DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$1();
                factory.switchingProvider = this;
                return factory;
            }
            case 29: {
                final DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$2 factory = new DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$2();
                factory.switchingProvider = this;
                return factory;
            }
            case 30: {
                final DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$3 factory = new DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$3();
                factory.switchingProvider = this;
                return factory;
            }
            case 31: {
                final DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$4 factory = new DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$4();
                factory.switchingProvider = this;
                return factory;
            }
            case 32:
                return applicationGraphImpl.context.getSystemService(VibratorManager.class);
            case 33: {
                final DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$5 factory = new DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$5();
                factory.switchingProvider = this;
                return factory;
            }
            case 34: {
                final DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$6 factory = new DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$6();
                factory.switchingProvider = this;
                return factory;
            }
            case 35:
                // Id 35 returns an instance with no link back to this provider.
                return new DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$7();
            case 36: {
                final DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$8 factory = new DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$8();
                factory.switchingProvider = this;
                return factory;
            }
            case 37: {
                // Only context is set on the settings object.
                final MagicPortraitSettings settings = new MagicPortraitSettings();
                settings.context = applicationGraphImpl.context;
                return settings;
            }
            default:
                // AssertionError(Object) turns the id into its message, so an id of 38 gives the
                // message "38".
                throw new AssertionError(id);
        }
    }
}
