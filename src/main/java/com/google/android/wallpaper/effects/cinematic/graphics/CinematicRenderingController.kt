/*
 * Holds the Filament engine objects, LUT textures, post-processing passes and scene elements of
 * the cinematic wallpaper, and turns device lock, wake and dark-mode state into calls on the light
 * suite controller. Every field is lateinit and is assigned outside this class, so each one must
 * be set before any method here reads it. The lock and wake handlers first write isLock, isSleep
 * and isDark on lightSuiteController, then drive the chosen transition controller. emptyScene
 * tears down in the engine and scene whatever sceneElements lists, and LUT switching picks a
 * texture by dark mode and binds it to the final composer pass.
 */
package com.google.android.wallpaper.effects.cinematic.graphics

import android.util.Size
import com.google.android.filament.Camera
import com.google.android.filament.Engine
import com.google.android.filament.Material
import com.google.android.filament.MaterialInstance
import com.google.android.filament.Renderer
import com.google.android.filament.Scene
import com.google.android.filament.Texture
import com.google.android.filament.TextureSampler
import com.google.android.filament.View
import com.google.android.libraries.graphics.lightsuite.controllers.WakeSleepTransitionController
import com.google.android.torus.filament.geometry.Geometry
import com.google.android.wallpaper.effects.cinematic.config.RenderConfig
import com.google.android.wallpaper.effects.cinematic.graphics.lightsuite.controller.LightSuiteController
import com.google.android.wallpaper.effects.cinematic.graphics.postprocessing.EffectComposer
import com.google.android.wallpaper.effects.cinematic.graphics.postprocessing.pass.BlurPass
import com.google.android.wallpaper.effects.cinematic.graphics.postprocessing.pass.ComposerPass
import com.google.android.wallpaper.effects.utils.WakeTriggerUtils

class CinematicRenderingController : RenderingController {
  // Config
  internal lateinit var config: RenderConfig

  // Mode and sizes
  internal var isDarkMode: Boolean = false
  internal lateinit var surfaceSize: Size

  // Engine objects
  internal lateinit var filamentAssets: RefCountedFilamentAssetsHolder
  internal lateinit var camera: Camera
  internal lateinit var clearOptions: Renderer.ClearOptions
  internal lateinit var engine: Engine
  internal lateinit var material: Material
  internal lateinit var renderer: Renderer
  internal lateinit var sampler: TextureSampler
  internal lateinit var scene: Scene
  internal lateinit var view: View
  internal lateinit var finalPass: ComposerPass
  internal lateinit var blurPass: BlurPass

  // LUTs
  internal lateinit var darkLutTexture: Texture
  internal lateinit var lightLutTexture: Texture

  // Rendering pipline and scene elements
  internal lateinit var composer: EffectComposer
  internal lateinit var lightSuiteController: LightSuiteController
  internal lateinit var sceneElements: ArrayList<SceneElement>

  /**
   * For each element, the material instance is unsubscribed from the light bindings first. The
   * entity is then removed from the scene before it is destroyed, and the material instance it
   * uses is destroyed last. Clearing the list afterwards keeps a second call from destroying the
   * same handles again.
   */
  fun emptyScene() {
    sceneElements.forEach { sceneElement ->
      val entity = sceneElement.renderable
      lightSuiteController.lightBindings.unsubscribe(sceneElement.materialInstance)
      scene.removeEntity(entity)
      engine.destroyEntity(entity)
      engine.destroyMaterialInstance(sceneElement.materialInstance)
    }
    sceneElements.clear()
  }

  /**
   * A null controller skips the transition calls, but the lock, sleep and dark flags are still
   * written. On a warm start onRestart follows onSleep or onWake, with true when locked and false
   * when unlocked.
   */
  fun onDeviceLockStatusChange(isDeviceLocked: Boolean, isWarmStart: Boolean) {
    // The dark variant of the lock/unlock transition is used in dark mode.
    val deviceController: WakeSleepTransitionController? =
      if (isDarkMode) lightSuiteController.lockUnlockDark else lightSuiteController.lockUnlock
    if (isDeviceLocked) {
      lightSuiteController.isLock = true
      lightSuiteController.isSleep = false
      lightSuiteController.isDark = isDarkMode
      deviceController?.onSleep()
      if (isWarmStart) deviceController?.onRestart(true)
    } else {
      lightSuiteController.isLock = false
      lightSuiteController.isSleep = false
      lightSuiteController.isDark = isDarkMode
      deviceController?.onWake()
      if (isWarmStart) deviceController?.onRestart(false)
    }
  }

  fun onDeviceWakeStatusChange(
    wakeTriggerType: WakeTriggerUtils.TriggerType,
    isDeviceAwake: Boolean,
    isWarmStart: Boolean,
  ) {
    // Being awake still leaves isLock true; only the sleep branch sets isSleep to true.
    if (isDeviceAwake) {
      lightSuiteController.isLock = true
      lightSuiteController.isSleep = false
      lightSuiteController.isDark = isDarkMode
      // The previous trigger is saved so that a change of trigger type can be detected, and the
      // new type is stored before the controller lookup.
      val previousWakeTriggerType = lightSuiteController.wakeTriggerType
      lightSuiteController.wakeTriggerType = wakeTriggerType
      val wakeSleepController = lightSuiteController.getCurrentWakeSleepController()
      // When the trigger type changed, onRestart(false) runs on the looked-up controller before
      // onWake.
      if (previousWakeTriggerType != wakeTriggerType) {
        wakeSleepController?.onRestart(false)
      }
      wakeSleepController?.onWake()
      if (isWarmStart) wakeSleepController?.onRestart(true)
    } else {
      lightSuiteController.isLock = true
      lightSuiteController.isSleep = true
      lightSuiteController.isDark = isDarkMode
      val wakeSleepController = lightSuiteController.getCurrentWakeSleepController()
      wakeSleepController?.onSleep()
      if (isWarmStart) wakeSleepController?.onRestart(true)
    }
  }

  fun selectLutTexture(isDarkMode: Boolean): Texture {
    return if (isDarkMode) darkLutTexture else lightLutTexture
  }

  fun updateLutTexture(newLutTexture: Texture) {
    // Binds the texture to the final pass material's lutTexture parameter with the shared sampler;
    // for example, updateLutTexture(selectLutTexture(true)) applies darkLutTexture.
    finalPass.passMaterialInstance.setParameter("lutTexture", newLutTexture, sampler)
  }

  /**
   * Groups the handles of one scene object; renderable is the Filament entity id that emptyScene
   * removes from the scene and destroys.
   */
  data class SceneElement(
    val geometry: Geometry,
    val renderable: Int,
    val materialInstance: MaterialInstance,
    val texture: Texture?,
  )
}
