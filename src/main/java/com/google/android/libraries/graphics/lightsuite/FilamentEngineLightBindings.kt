/*
 * Maps each entry of a LightStage onto a pooled Filament light entity, keeping entry i paired with
 * entity i. setLights grows the pool as needed, adding new entities to the scene, calls setLight
 * for each entry, then destroys surplus entities from the end. setLight rebuilds the entity's
 * light component. Null, disabled or unsupported entries become zero-intensity directional lights,
 * while ambient entries drive the scene's shared indirect light through setAmbientLight.
 */
package com.google.android.libraries.graphics.lightsuite

import android.content.Context
import com.google.android.filament.Engine
import com.google.android.filament.EntityManager
import com.google.android.filament.LightManager
import com.google.android.filament.Scene
import com.google.android.filament.utils.KTX1Loader
import com.google.android.libraries.graphics.lightsuite.extensions.readUncompressedAsset
import com.google.android.libraries.graphics.lightsuite.protos.Light
import com.google.android.libraries.graphics.lightsuite.protos.LightStage
import com.google.android.libraries.graphics.lightsuite.protos.LightType

/**
 * Class binds and maintains lights in the Filament Engine. When updates of scene lights
 * are applied, they directly modify the Filament engine.
 */
class FilamentEngineLightBindings(
  private val engine: Engine,
  /** [Scene] to map [Light] entities to. */
  private val scene: Scene,
  private val context: Context
) {

  /**
   * Entity ids owned by this class, in the same order as the stage's lights; each id here has also
   * been added to the scene.
   */
  private val lightEntities = mutableListOf<Int>()

  private fun filamentLightTypeFromProto(type: LightType): LightManager.Type? =
    when (type) {
      LightType.DIRECTIONAL -> LightManager.Type.DIRECTIONAL
      LightType.POINT -> LightManager.Type.POINT
      LightType.SPOT -> LightManager.Type.SPOT
      else -> null
    }

  private fun setAmbientLight(intensity: Float) {
    // Keeps the largest ambient intensity seen since setLights reset it to zero: with ambient
    // entries of 100 then 50, the second call returns here and 100 stays.
    if (scene.indirectLight?.let { it.intensity > intensity } == true) return
    // The image-based light is loaded from assets only the first time and reused afterwards.
    if (scene.indirectLight == null) {
      scene.indirectLight =
        context.assets
          .readUncompressedAsset("envs/default_env/default_env_ibl.ktx")
          .let { buffer -> KTX1Loader.createIndirectLight(engine, buffer) }
    }
    scene.indirectLight?.intensity = intensity
  }

  /**
   * Building a new component on the entity replaces its previous light settings, so the entity
   * stays in the scene but gives no light.
   */
  private fun setDisabledLight(lightEntity: Int) {
    LightManager.Builder(LightManager.Type.DIRECTIONAL)
      .intensity(0f)
      .build(engine, lightEntity)
  }

  /** Set the [light] properties to the provided [lightEntity]. */
  fun setLight(lightEntity: Int, light: Light?) {
    if (light == null || !light.enabled) {
      setDisabledLight(lightEntity)
      return
    }
    // Ambient entries turn lightEntity into a disabled light, so that entity keeps no light
    // component from before.
    if (light.type == LightType.AMBIENT) {
      setDisabledLight(lightEntity)
      return setAmbientLight(if (light.castLight) light.intensity else 0f)
    }
    // Types without a Filament mapping are disabled rather than skipped, so a component left from
    // an earlier stage cannot keep lighting.
    val type = filamentLightTypeFromProto(light.type) ?: return setDisabledLight(lightEntity)
    LightManager.Builder(type)
      .color(light.color.x, light.color.y, light.color.z)
      .intensity(light.intensity)
      .position(light.position.x, light.position.y, light.position.z)
      .falloff(light.falloffDistance)
      .direction(light.direction.x, light.direction.y, light.direction.z)
      .spotLightCone(light.spotSize.minConeAngle, light.spotSize.maxConeAngle)
      .castShadows(light.castShadows)
      .castLight(light.castLight)
      .build(engine, lightEntity)
  }

  /** Reconfigure the light bindings to a set of [lightStage] light descriptions. */
  fun setLights(lightStage: LightStage) {
    val dynamicLightCount = lightStage.lightsCount

    // Reset so that setAmbientLight takes the maximum over this stage's ambient entries.
    scene.indirectLight?.intensity = 0f
    for (i in 0..<dynamicLightCount) {
      if (i >= lightEntities.size) {
        EntityManager.get().create().let {
          lightEntities.add(it)
          scene.addEntity(it)
        }
      }
      setLight(lightEntities[i], lightStage.getLights(i))
    }

    // Entities are removed from the end, so indices below the light count stay paired with their
    // entries.
    while (lightEntities.size > dynamicLightCount) {
      val toDelete = lightEntities.removeAt(lightEntities.lastIndex)
      scene.removeEntity(toDelete)
      engine.lightManager.destroy(toDelete)
      EntityManager.get().destroy(toDelete)
    }
  }
}
