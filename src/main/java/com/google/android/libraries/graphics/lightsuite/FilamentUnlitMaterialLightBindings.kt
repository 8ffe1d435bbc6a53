package com.google.android.libraries.graphics.lightsuite

import com.google.android.filament.MaterialInstance
import com.google.android.filament.MaterialInstance.FloatElement
import com.google.android.filament.MaterialInstance.IntElement
import com.google.android.libraries.graphics.lightsuite.protos.Light
import com.google.android.libraries.graphics.lightsuite.protos.LightStage
import com.google.android.libraries.graphics.lightsuite.protos.Vec3
import java.lang.ref.WeakReference

/**
 * Class binds and maintains lights in the global material lit state by sending the lights as Filament shader
 * uniform params. When updates of scene lights are applied, the material parameter lists are updated.
 * Binding out light lists to participating [MaterialInstance] objects requires them to subscribe
 * and unsubscribe to the instance of this class.
 */
class FilamentUnlitMaterialLightBindings {

  companion object {
    /** Maximum amount of parallel lights supported by LightSuite assets that use the UnlitMaterial. */
    const val MAX_LIGHTS: Int = 8

    /** A light with [FULLY_LIT_INTENSITY] brightness represents a value of 1.0 on screen. */
    const val FULLY_LIT_INTENSITY: Float = 120000f
  }

  // Parameter arrays used by the GPU to sample the lights of the scene.
  private val lightTypes = IntArray(MAX_LIGHTS) { -1 }
  private val lightPositions = FloatArray(MAX_LIGHTS * 3) { 0f }
  /**
   * 0.5774 ≈ 1/√3, so the default direction (0.5774, 0.5774, 0.5774) is unit length.
   */
  private val lightDirections = FloatArray(MAX_LIGHTS * 3) { 0.5774f }
  private val lightColors = FloatArray(MAX_LIGHTS * 3) { 1f }
  private val lightConeAngles = FloatArray(MAX_LIGHTS * 2) { 0f }
  private val lightInverseFalloffDistances = FloatArray(MAX_LIGHTS) { 0.1f }

  // All registered material instances of the global light objects.
  private val registeredMaterialInstances = mutableListOf<WeakReference<MaterialInstance>>()

  /** Copy a given [light] into the GPU represented parameter array. */
  private fun copyLightToParameterArrays(index: Int, light: Light?) {
    // Copy and check for if the light is to be evaluated or ignored.
    lightTypes[index] = encodeLightType(light)
    // A negative type tells the shader to skip the slot, so the other arrays keep the stale values
    // from earlier calls.
    if (lightTypes[index] < 0) return
    // Copy light attributes to their parameter list.
    copyVec3ToParameterArray(lightPositions, index, light!!.position)
    copyVec3ToParameterArray(lightDirections, index, light.direction)
    copyVec3ToParameterArray(lightColors, index, light.color, getLightScalar(light))
    lightConeAngles[index * 2] = light.spotSize.minConeAngle
    lightConeAngles[index * 2 + 1] = light.spotSize.maxConeAngle
    // For example, a falloff of 10 gives 0.1. A falloff of 0 gives Infinity, not an exception.
    lightInverseFalloffDistances[index] = 1f / light.falloffDistance
  }

  private fun copyVec3ToParameterArray(
    array: FloatArray,
    offset: Int,
    vec: Vec3,
    scalar: Float = 1f
  ) {
    array[(offset * 3) + 0] = vec.x * scalar
    array[(offset * 3) + 1] = vec.y * scalar
    array[(offset * 3) + 2] = vec.z * scalar
  }

  private fun encodeLightType(light: Light?): Int {
    if (light == null || !light.enabled || !light.castLight) {
      return -1
    }
    // The proto enum number is passed unchanged, so shader type codes must match the proto
    // numbering.
    return light.type.number
  }

  /**
   * For example, an intensity of 60000 gives 0.5, which halves the color sent to the shader.
   */
  private fun getLightScalar(light: Light): Float = light.intensity / FULLY_LIT_INTENSITY

  /** Apply the currently registered light parameter arrays into the [instance]. */
  fun applyLights(instance: MaterialInstance) {
    instance.apply {
      // The count is in elements, not floats: FLOAT3 reads 3 floats per light and FLOAT2 reads 2.
      setParameter("lightTypes", IntElement.INT, lightTypes, 0, MAX_LIGHTS)
      setParameter("lightPositions", FloatElement.FLOAT3, lightPositions, 0, MAX_LIGHTS)
      setParameter("lightDirections", FloatElement.FLOAT3, lightDirections, 0, MAX_LIGHTS)
      setParameter("lightColors", FloatElement.FLOAT3, lightColors, 0, MAX_LIGHTS)
      setParameter("lightConeAngles", FloatElement.FLOAT2, lightConeAngles, 0, MAX_LIGHTS)
      setParameter("lightInverseFalloffDistances", FloatElement.FLOAT, lightInverseFalloffDistances, 0, MAX_LIGHTS)
    }
  }

  fun setLights(lightStage: LightStage) {
    // Update light bindings to the materials
    for (i in 0..<MAX_LIGHTS) {
      // Only the first MAX_LIGHTS stage lights are used. Slots past lightsCount are cleared to -1.
      copyLightToParameterArrays(i, if (i < lightStage.lightsCount) lightStage.getLights(i) else null)
    }
    // Track whether any registered instance has been collected
    var isExpired = false
    for (instance in registeredMaterialInstances) {
      isExpired = isExpired || instance.get() == null
      instance.get()?.let(::applyLights) // Update light params on all materials
    }
    // Drop references whose instances were collected
    if (isExpired) {
      // Passing null removes only the references whose instances were collected.
      unsubscribe(null)
    }
  }

  /** Registers [instance] to receive light parameter updates. */
  fun subscribe(instance: MaterialInstance) {
    // A weak reference keeps this class from holding instances alive. Current lights are not
    // applied here, only on the next setLights or an explicit applyLights call.
    registeredMaterialInstances.add(WeakReference(instance))
  }

  /** Unregisters [instance] and drops references whose instances were collected. */
  fun unsubscribe(instance: MaterialInstance?) {
    // Remove collected references and those to [instance]
    val toRemove =
      registeredMaterialInstances.fold(mutableListOf<WeakReference<MaterialInstance>>()) { acc, word ->
        if (word.get() == null || word.get() == instance) {
          // Every reference to instance is removed, including duplicates from repeated subscribe
          // calls.
          acc.add(word)
        }
        return@fold acc
      }
    registeredMaterialInstances.removeAll(toRemove)
  }
}
