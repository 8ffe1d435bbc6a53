/*
 * Scales a fixed sun effect intensity by the local time of day and emits the result to a flow
 * collector once a minute. The scale is a cosine curve that peaks at noon and reaches zero at
 * midnight. The loop never ends by itself; it stops only when the collecting coroutine is
 * cancelled.
 */
package com.google.android.apps.magicportrait.service.weather

import android.util.Log
import com.google.android.torus.math.MathUtils
import java.time.LocalTime
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class AdjustedSunEffectIntensity(private val originalIntensity: Float) {

  suspend fun emitTo(collector: FlowCollector<Float>) = collector.run {
    while (true) {
      val localTime = LocalTime.now()

      // 获取当前小时和分钟，转换为浮点数
      val hour = localTime.hour.toFloat()
      val minute = localTime.minute.toFloat() / 60.0f
      // The time is turned into fractional hours, so 12:30:36 becomes 12 + 0.5 + 0.01 = 12.51.
      val second = localTime.second.toFloat() / 3600.0f

      // 获取当前时间的本地小时和分钟
      val timeInHours = hour + minute + second

      // 调整时间使得12点为峰值
      val adjustedTimeInHours = (timeInHours - 12.0f + 24.0f) % 24.0f

      // 计算正弦波的输入角度
      val angle = (adjustedTimeInHours / 24.0f) * 2.0f * PI.toFloat()

      // 计算正弦波的值
      val sineValue = cos(angle)

      // 将正弦波的值归一化到0到1之间
      val normalizedValue = ((sineValue + 1.0f) * 0.5f).pow(1)

      // At 18:00 the adjusted time is 6, the angle is π/2 and the cosine is about 0, so the factor
      // is 0.5.
      val adjustedIntensity = MathUtils.clamp(normalizedValue, 0f, 1f)

      Log.d(
        "EngineWeatherViewModel",
        "Adjust sun effect intensity to ${originalIntensity * adjustedIntensity}",
      )

      emit(originalIntensity * adjustedIntensity)
      // Waits one minute between emissions, so each value holds for up to 60 seconds.
      delay(60_000L)
    }
  }
}
