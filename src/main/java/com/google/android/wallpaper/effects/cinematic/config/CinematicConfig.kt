/*
 * Builds a CinematicConfig that bundles render, animation and light-suite settings, all read from
 * Android resources by fromResource. The method first creates RenderConfig and AnimationConfig
 * with literal values. It then overwrites them one at a time from dimen, integer and bool
 * resources through a single reused TypedValue. Finally it assembles four LightSuiteTransition
 * entries from string resources into a LightSuiteConfig. Nothing is cached: each call reads the
 * resources again and returns new objects, so the result follows the configuration of the given
 * Context.
 */
package com.google.android.wallpaper.effects.cinematic.config

import android.content.Context
import android.util.TypedValue
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.google.android.apps.magicportrait.R
import com.google.android.torus.math.Vector2
import com.google.android.wallpaper.effects.cinematic.graphics.lightsuite.LightSuiteTransition
import com.google.android.wallpaper.effects.cinematic.graphics.lightsuite.`LightSuiteTransition$Type`
import com.google.android.wallpaper.effects.cinematic.graphics.lightsuite.config.LightSuiteConfig

/**
 * The three settings objects are JvmField properties, so Java callers read them as public fields
 * without getters. As a data class, equals and copy work on exactly these three members.
 */
data class CinematicConfig(
  @JvmField val animationConfig: AnimationConfig,
  @JvmField val renderConfig: RenderConfig,
  @JvmField val lightSuiteConfig: LightSuiteConfig
) {

  companion object {

    /** Creates an instance of [CinematicConfig] with values from resources. */
    fun fromResource(context: Context): CinematicConfig {
      val resources = context.resources
      // These literals only set starting values. Every field is overwritten from resources below,
      // so changing a number here has no effect.
      val renderConfig =
        RenderConfig().apply {
          vignetteScale = 1.15f
          vignetteOpacity = 1f
          lutColorBlendFactor = 1f
          extendBackgroundTexture = false
          cameraAperture = 16f
          cameraShutterSpeed = 1f / 250f
          cameraSensitivity = 16f
        }
      val animationConfig =
        AnimationConfig().apply {
          gyroRotationDegrees = Vector2(1f)
          maxDistanceForCameraRotation = Vector2(0.05f)
          transitionAnimationAmount = 0.7f
          previewVignetteLutDelay = 0f
          lockDuration = 300L
          unlockDuration = 700L
          awayDuration = 300L
          awayInterpolator = AccelerateInterpolator()
          // lockInterpolator and unlockInterpolator are not assigned again from resources below,
          // so the returned config carries the AccelerateInterpolator and DecelerateInterpolator
          // created here. awayInterpolator, by contrast, is replaced further down.
          lockInterpolator = AccelerateInterpolator()
          unlockInterpolator = DecelerateInterpolator()
          pageOffsetEasing = 0.1f
          zoomEasing = 0.1f
          previewCameraRollDegreesStart = 15f
          previewCameraRollEase = 0.4f
          previewDollyStart = -5f
          previewDollyEnd = 1f
          previewOrbitSpeedMultiplier = 0.01f
          previewMaxOrbitDistance = 1f
          previewFovScaleStart = 0.95f
          previewFovScaleEnd = 1f
          transitionDollyStartSlope = 0.13f
          transitionDollyStartOffset = -15f
          transitionRevealEaseRate = 0.6f
          transitionRollDuration = 400L
          transitionDollyDuration = 2000
          transitionRollInterpolatorFactor = 1f
        }
      // One TypedValue is reused for every float lookup. Each getValue call overwrites it, so the
      // float of one resource must be read before the next lookup starts. Passing true resolves
      // references, so an alias resource still yields its final value. TypedValue.float
      // reinterprets the raw data bits as a float, so these dimen entries have to be declared as
      // plain float items rather than dimensions with units.
      val typedValue = TypedValue()
      resources.getValue(R.dimen.camera_aperture, typedValue, true)
      renderConfig.cameraAperture = typedValue.float
      resources.getValue(R.dimen.camera_shutter_speed, typedValue, true)
      renderConfig.cameraShutterSpeed = typedValue.float
      resources.getValue(R.dimen.camera_sensitivity, typedValue, true)
      renderConfig.cameraSensitivity = typedValue.float
      resources.getValue(R.dimen.vignette_scale, typedValue, true)
      renderConfig.vignetteScale = typedValue.float
      resources.getValue(R.dimen.vignette_opacity, typedValue, true)
      renderConfig.vignetteOpacity = typedValue.float
      resources.getValue(R.dimen.lut_color_blend_factor, typedValue, true)
      renderConfig.lutColorBlendFactor = typedValue.float
      // This boolean comes from getBoolean directly, without going through the shared TypedValue.
      renderConfig.extendBackgroundTexture = resources.getBoolean(R.bool.extend_background_texture)
      resources.getValue(R.dimen.max_gyro_pitch_rotation_degrees, typedValue, true)
      val maxGyroPitchDegrees = typedValue.float
      resources.getValue(R.dimen.max_gyro_yaw_rotation_degrees, typedValue, true)
      val maxGyroYawDegrees = typedValue.float
      // Pitch goes into the first Vector2 component and yaw into the second; swapping the two
      // resource reads would swap the axes.
      animationConfig.gyroRotationDegrees = Vector2(maxGyroPitchDegrees, maxGyroYawDegrees)
      resources.getValue(R.dimen.max_distance_for_camera_rotation_x, typedValue, true)
      val maxCameraXRotationDegrees = typedValue.float
      resources.getValue(R.dimen.max_distance_for_camera_rotation_y, typedValue, true)
      val maxCameraYRotationDegrees = typedValue.float
      animationConfig.maxDistanceForCameraRotation =
        Vector2(maxCameraXRotationDegrees, maxCameraYRotationDegrees)
      resources.getValue(R.dimen.page_offset_easing, typedValue, true)
      animationConfig.pageOffsetEasing = typedValue.float
      // Integer resources are widened to Long for the duration fields. getInteger, like getValue
      // and getBoolean here, throws Resources.NotFoundException when the id has no value, and
      // nothing in this method catches it.
      animationConfig.lockDuration = resources.getInteger(R.integer.lock_duration).toLong()
      animationConfig.unlockDuration = resources.getInteger(R.integer.unlock_duration).toLong()
      animationConfig.awayDuration = resources.getInteger(R.integer.away_duration).toLong()
      resources.getValue(R.dimen.away_interpolator_factor, typedValue, true)
      val awayInterpolationFactor = typedValue.float
      // AccelerateInterpolator with factor f maps input t to t raised to the power 2f. A factor of
      // 1 therefore gives t squared: halfway through, at t = 0.5, the away animation has covered
      // 0.25 of its range, while a factor of 0.5 makes it linear.
      animationConfig.awayInterpolator = AccelerateInterpolator(awayInterpolationFactor)
      resources.getValue(R.dimen.transition_animation_amount, typedValue, true)
      animationConfig.transitionAnimationAmount = typedValue.float
      resources.getValue(R.dimen.zoom_easing, typedValue, true)
      animationConfig.zoomEasing = typedValue.float
      resources.getValue(R.dimen.preview_camera_roll_start, typedValue, true)
      animationConfig.previewCameraRollDegreesStart = typedValue.float
      resources.getValue(R.dimen.preview_camera_roll_ease, typedValue, true)
      animationConfig.previewCameraRollEase = typedValue.float
      resources.getValue(R.dimen.preview_dolly_start, typedValue, true)
      animationConfig.previewDollyStart = typedValue.float
      resources.getValue(R.dimen.preview_dolly_end, typedValue, true)
      animationConfig.previewDollyEnd = typedValue.float
      resources.getValue(R.dimen.preview_orbit_speed_multiplier, typedValue, true)
      animationConfig.previewOrbitSpeedMultiplier = typedValue.float
      resources.getValue(R.dimen.preview_max_orbit_distance, typedValue, true)
      animationConfig.previewMaxOrbitDistance = typedValue.float
      resources.getValue(R.dimen.preview_fov_scale_start, typedValue, true)
      animationConfig.previewFovScaleStart = typedValue.float
      resources.getValue(R.dimen.preview_fov_scale_end, typedValue, true)
      animationConfig.previewFovScaleEnd = typedValue.float
      resources.getValue(R.dimen.preview_vignette_lut_delay, typedValue, true)
      animationConfig.previewVignetteLutDelay = typedValue.float
      resources.getValue(R.dimen.transition_dolly_start_slope, typedValue, true)
      animationConfig.transitionDollyStartSlope = typedValue.float
      resources.getValue(R.dimen.transition_dolly_start_offset, typedValue, true)
      animationConfig.transitionDollyStartOffset = typedValue.float
      resources.getValue(R.dimen.transition_reveal_ease_rate, typedValue, true)
      animationConfig.transitionRevealEaseRate = typedValue.float
      // Both transition durations are read as Int and widened with toLong. The roll interpolator
      // factor read next is stored as a bare float and is not turned into an interpolator here.
      animationConfig.transitionRollDuration =
        resources.getInteger(R.integer.transition_roll_duration).toLong()
      animationConfig.transitionDollyDuration =
        resources.getInteger(R.integer.transition_dolly_duration).toLong()
      resources.getValue(R.dimen.transition_roll_interpolator_factor, typedValue, true)
      animationConfig.transitionRollInterpolatorFactor = typedValue.float
      // LightSuiteTransitions for wake/sleep via power button or device lift, light and dark.
      // The transition file paths come from string resources.
      val lightSuiteTransitions =
        arrayOf(
          LightSuiteTransition(
            `LightSuiteTransition$Type`.WAKE_WITH_POWER_BUTTON_LIGHT,
            resources.getString(R.string.power_wake_transition_path),
            resources.getString(R.string.power_sleep_transition_path)
          ),
          LightSuiteTransition(
            `LightSuiteTransition$Type`.WAKE_WITH_POWER_BUTTON_DARK,
            resources.getString(R.string.power_wake_transition_path),
            resources.getString(R.string.power_sleep_transition_path)
          ),
          LightSuiteTransition(
            `LightSuiteTransition$Type`.WAKE_WITH_DEVICE_LIFT_LIGHT,
            resources.getString(R.string.lift_wake_transition_path),
            resources.getString(R.string.lift_sleep_transition_path)
          ),
          LightSuiteTransition(
            `LightSuiteTransition$Type`.WAKE_WITH_DEVICE_LIFT_DARK,
            resources.getString(R.string.lift_wake_transition_path),
            resources.getString(R.string.lift_sleep_transition_path)
          )
        )
      // The transitions array is assigned as built, in the order power-button light, power-button
      // dark, lift light, lift dark. Each light and dark pair shares the same wake and sleep
      // paths, and only the Type tells them apart.
      val lightSuiteConfig = LightSuiteConfig().apply { transitions = lightSuiteTransitions }

      // The returned config holds the same objects built above; no copies are made here.
      return CinematicConfig(
        animationConfig = animationConfig,
        renderConfig = renderConfig,
        lightSuiteConfig = lightSuiteConfig,
      )
    }
  }
}
