/*
 * Assembles a CinematicEngine from the caller's context, surface holder, config, editor flag and
 * wallpaper description, plus six dependencies taken from the delegate factory's providers. It
 * then builds and attaches a sensor manager with gyro and display-orientation controllers, and a
 * user presence controller tied to keyguard lock state. It also attaches animation and camera
 * controllers, power-save and thermal monitors and a page swipe controller. Injected fields go in
 * first, then the setters and sub-controllers, and the engine state is set last. The engine is
 * returned UNINITIALIZED, targeting home and lock screens, with a 0 by 0 screen size.
 */
package com.google.android.apps.magicportrait.di;

import android.animation.ObjectAnimator;
import android.app.WallpaperManager;
import android.app.wallpaper.WallpaperDescription;
import android.content.Context;
import android.util.Size;
import android.view.SurfaceHolder;

import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl;
import com.google.android.apps.magicportrait.cinematic.CinematicEngine;
import com.google.android.apps.magicportrait.cinematic.CinematicEngine_Factory;
import com.google.android.apps.magicportrait.cinematic.EnginePowerSaveListener;
import com.google.android.apps.magicportrait.cinematic.EngineThermalStatusCallback;
import com.google.android.apps.magicportrait.cinematic.ManagedCinematicAssetsController;
import com.google.android.apps.magicportrait.cinematic.UserPresenceChangeListener;
import com.google.android.apps.magicportrait.domain.interactor.EditorCinematicInteractor;
import com.google.android.apps.magicportrait.utils.DisplayHelperImpl;
import com.google.android.torus.core.app.KeyguardLockController;
import com.google.android.torus.math.Vector2;
import com.google.android.torus.utils.broadcast.PowerSaveController;
import com.google.android.torus.utils.display.DisplayOrientationController;
import com.google.android.torus.utils.interaction.Gyro2dController;
import com.google.android.torus.utils.system.ThermalStatusMonitor;
import com.google.android.wallpaper.effects.cinematic.animation.AnimationController;
import com.google.android.wallpaper.effects.cinematic.animation.PageSwipeController;
import com.google.android.wallpaper.effects.cinematic.config.AnimationConfig;
import com.google.android.wallpaper.effects.cinematic.config.CinematicConfig;
import com.google.android.wallpaper.effects.cinematic.graphics.AnimatedCameraController;
import com.google.android.wallpaper.effects.cinematic.graphics.CameraMatrices;
import com.google.android.wallpaper.effects.cinematic.graphics.DynamicCameraAnimation;
import com.google.android.wallpaper.effects.cinematic.graphics.DynamicCameraAttributes;
import com.google.android.wallpaper.effects.cinematic.sensors.DeviceSensorManager;
import com.google.android.wallpaper.effects.cinematic.sensors.DeviceSensorManagerOrientationListener;
import com.google.android.wallpaper.effects.cinematic.sensors.UserPresenceController;
import com.google.android.wallpaper.effects.cinematic.sensors.UserPresenceKeyguardLockListener;
import com.google.android.wallpaper.effects.utils.CinematicWallpaperColorsUtils;
import com.google.android.wallpaper.effects.utils.EngineDisplay;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;

public final class ApplicationGraph_CinematicEngineFactory_Impl {
  public CinematicEngine_Factory delegateFactory;

  /**
   * Each call makes a new engine; whether the six dependencies are shared between engines depends
   * on their providers. config is dereferenced for its animation config, so a null config throws.
   */
  public final CinematicEngine create(Context context, SurfaceHolder surfaceHolder, CinematicConfig config, boolean isEditorEngine, WallpaperDescription wallpaperDescription) {
    CinematicEngine_Factory cinematicEngine_Factory = delegateFactory;
    // Each cast assumes its provider yields exactly the named type; any other type throws
    // ClassCastException here, before the engine is built.
    CoroutineScope applicationScope = (CoroutineScope) cinematicEngine_Factory.applicationScopeProvider.get();
    EditorCinematicInteractor editorCinematicInteractor = (EditorCinematicInteractor) cinematicEngine_Factory.editorCinematicInteractorProvider.get();
    WallpaperAssetsManagerImpl wallpaperAssetsManager = (WallpaperAssetsManagerImpl) cinematicEngine_Factory.wallpaperAssetsManagerProvider.get();
    WallpaperManager wallpaperManager = (WallpaperManager) cinematicEngine_Factory.wallpaperManagerProvider.get();
    DisplayHelperImpl displayHelper = (DisplayHelperImpl) cinematicEngine_Factory.displayHelperProvider.get();
    ManagedCinematicAssetsController assetsController = (ManagedCinematicAssetsController) cinematicEngine_Factory.assetsControllerProvider.get();
    // Built with a null third argument; everything else is assigned to fields and setters after
    // construction.
    CinematicEngine cinematicEngine = new CinematicEngine(context, surfaceHolder, null);
    cinematicEngine.applicationScope = applicationScope;
    cinematicEngine.editorCinematicInteractor = editorCinematicInteractor;
    cinematicEngine.wallpaperAssetsManager = wallpaperAssetsManager;
    cinematicEngine.wallpaperManager = wallpaperManager;
    cinematicEngine.displayHelper = displayHelper;
    cinematicEngine.assetsController = assetsController;
    cinematicEngine.setContext(context);
    cinematicEngine.setSurfaceHolder(surfaceHolder);
    cinematicEngine.config = config;
    cinematicEngine.setEditorEngine(isEditorEngine);
    cinematicEngine.setWallpaperDescription(wallpaperDescription);
    // One animationConfig feeds two places: its gyro rotation degrees seed the gyro config, and
    // the same object becomes the animation controller's config further down.
    AnimationConfig animationConfig = config.animationConfig;
    Vector2 gyroRotationDegrees = animationConfig.gyroRotationDegrees;
    // Only the rotation degrees come from config; the other gyro values are fixed here and are the
    // same for every engine.
    Gyro2dController.GyroConfig gyroConfig = new Gyro2dController.GyroConfig(gyroRotationDegrees, 1.0f, 0.0f, 0.0f, 0.05f, 0.1f, 12, null);
    DeviceSensorManager deviceSensorManager = new DeviceSensorManager();
    Gyro2dController gyro2dController = new Gyro2dController(context, gyroConfig);
    deviceSensorManager.gyroController = gyro2dController;
    // The callback holds this manager before it is handed to DisplayOrientationController.
    DeviceSensorManagerOrientationListener displayOrientationCallback = new DeviceSensorManagerOrientationListener(deviceSensorManager);
    deviceSensorManager.displayOrientationController = new DisplayOrientationController(context, displayOrientationCallback);
    // The x and y are copied into a new Vector2, so prevGyroRotation starts equal to the current
    // rotation but is a separate object from the one getRotation returns.
    float x = gyro2dController.getRotation().getX();
    float y = gyro2dController.getRotation().getY();
    deviceSensorManager.prevGyroRotation = new Vector2(x, y);
    cinematicEngine.deviceSensorManager = deviceSensorManager;
    // The listener holds this engine, so presence changes are reported to it.
    UserPresenceChangeListener onUserPresenceChanged = new UserPresenceChangeListener(cinematicEngine);
    UserPresenceController userPresenceController = new UserPresenceController();
    userPresenceController.onUserPresenceChanged = onUserPresenceChanged;
    userPresenceController.userPresence = UserPresenceController.UserPresence.UNDEFINED;
    // The callback holds this controller before it is handed to KeyguardLockController.
    UserPresenceKeyguardLockListener keyguardLockCallback = new UserPresenceKeyguardLockListener(userPresenceController);
    KeyguardLockController keyguardLockController = new KeyguardLockController(context, keyguardLockCallback);
    userPresenceController.keyguardLockController = keyguardLockController;
    // Lock state is sampled from the keyguard controller once, at build time, while the device is
    // taken to be awake without any query.
    userPresenceController.deviceLocked = keyguardLockController.getLocked();
    userPresenceController.deviceAwake = true;
    cinematicEngine.userPresenceController = userPresenceController;
    AnimationController animationController = new AnimationController();
    animationController.config = animationConfig;
    // isPreview is false even when isEditorEngine is true, because the editor flag is not
    // consulted here; reveal, unlocked, vignette, blend and fov scale all start at 1.0f.
    animationController.isPreview = false;
    animationController.revealValue = 1.0f;
    animationController.unlockedValue = 1.0f;
    animationController.vignetteOpacity = 1.0f;
    animationController.lutColorBlend = 1.0f;
    animationController.fovScale = 1.0f;
    // ObjectAnimator finds the unlockedValue property by name. Since only one value, 1.0f, is
    // given, the start value comes from the property's getter when the animation starts.
    animationController.unlockedAnimator = ObjectAnimator.ofFloat(animationController, "unlockedValue", new float[]{1.0f});
    // Passes the awayValue field's current value at this moment, so the keyframe is whatever the
    // field holds before anything else sets it.
    animationController.awayAnimator = ObjectAnimator.ofFloat(animationController, "awayValue", animationController.awayValue);
    // The roll and dolly animators are created empty, with no target or values set here.
    animationController.transitionRollAnimator = new ObjectAnimator();
    animationController.transitionDollyAnimator = new ObjectAnimator();
    cinematicEngine.animationController = animationController;
    AnimatedCameraController animatedCameraController = new AnimatedCameraController();
    // The camera aspect ratio starts at 1.0f rather than being computed from the 0 by 0 screen
    // size assigned further down.
    animatedCameraController.screenSizeAspectRatio = 1.0f;
    animatedCameraController.availableCameraAnimations = new ArrayList();
    // Two attribute objects are built with identical arguments, so the two ends of the camera
    // animation do not share one instance.
    DynamicCameraAttributes dynamicCameraAttributes = new DynamicCameraAttributes(null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1023);
    DynamicCameraAttributes dynamicCameraAttributes2 = new DynamicCameraAttributes(null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1023);
    animatedCameraController.cameraAnimation = new DynamicCameraAnimation(dynamicCameraAttributes, dynamicCameraAttributes2);
    animatedCameraController.currentFov = 60.0f;
    CameraMatrices cameraMatrices = new CameraMatrices();
    // Each matrix array has 16 elements, one 4x4 matrix; the world-to-clip matrix is kept in both
    // double and float form.
    cameraMatrices.worldToClipMatrixInDouble = new double[16];
    cameraMatrices.worldToClipMatrix = new float[16];
    cameraMatrices.worldToEyeMatrix = new float[16];
    cameraMatrices.eyeToClipMatrix = new float[16];
    cameraMatrices.eyeToUnshiftedClipMatrix = new float[16];
    cameraMatrices.unshiftedClipToClipMatrix = new float[16];
    animatedCameraController.cameraMatrices = cameraMatrices;
    cinematicEngine.cameraController = animatedCameraController;
    cinematicEngine.screenSize = new Size(0, 0);
    cinematicEngine.setWallpaperColors(CinematicWallpaperColorsUtils.DEFAULT_COLORS);
    cinematicEngine.setCurrentFps(18.0f);
    // The power-save and thermal listeners are built without a reference to the engine, unlike the
    // presence listener above.
    cinematicEngine.powerSaveController = new PowerSaveController(context, new EnginePowerSaveListener());
    cinematicEngine.thermalStatusMonitor = new ThermalStatusMonitor(context, new EngineThermalStatusCallback());
    PageSwipeController pageSwipeController = new PageSwipeController();
    pageSwipeController.maxOffsetStep = 0.25f;
    cinematicEngine.pageSwipeController = pageSwipeController;
    new Size(0, 0);
    // Set only after every field is assigned, so the returned engine is fully wired but still
    // UNINITIALIZED.
    cinematicEngine.setEngineState(CinematicEngine.EngineState.UNINITIALIZED);
    cinematicEngine.setTargetDisplay(EngineDisplay.HOMESCREEN_AND_LOCKSCREEN);
    return cinematicEngine;
  }
}
