package com.google.android.apps.magicportrait.service.shape

import android.os.VibrationAttributes
import android.os.VibrationEffect
import com.google.android.msdl.data.model.MSDLToken
import com.google.android.msdl.domain.InteractionProperties

/** Haptics of the shape effect: the tap on the shape and the pan and zoom of it in the preview. */
object ShapeEffectConstants {
  /** Played when a tap on the lockscreen starts a shape tap animation. */
  val SHAPE_TAP_VIBRATION_EFFECT: VibrationEffect =
    VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)

  /** Played, scaled by the size of the gesture, while the shape is dragged. */
  val PAN_ZOOM_DRAG_TOKEN = MSDLToken.DRAG_INDICATOR

  /** Played once when a gesture first moves the shape away from where it rests. */
  val PAN_ZOOM_LIMIT_REACHED_TOKEN = MSDLToken.LIMIT_REACHED

  val PAN_ZOOM_VIBRATION_ATTRIBUTES: VibrationAttributes =
    VibrationAttributes.createForUsage(VibrationAttributes.USAGE_TOUCH)

  val PAN_ZOOM_LIMIT_REACHED_PROPERTIES: InteractionProperties =
    InteractionProperties.DynamicVibrationScale(scale = 1f, vibrationAttributes = PAN_ZOOM_VIBRATION_ATTRIBUTES)
}
