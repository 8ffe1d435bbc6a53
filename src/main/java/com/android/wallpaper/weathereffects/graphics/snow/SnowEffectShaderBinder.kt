/*
 * Binds a bitmap to the snow effect's shader, choosing the uniform and tiling by classId. Value 0
 * sets accumulatedSnow as a clamped input buffer, and any other value sets snowFlakeSamples as a
 * mirrored input shader. The effect must be assigned before invoke runs.
 */
package com.android.wallpaper.weathereffects.graphics.snow

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Shader

typealias `SnowEffect$$ExternalSyntheticLambda0` = SnowEffectShaderBinder

class SnowEffectShaderBinder(val classId: Byte): (Bitmap) -> Unit {
    lateinit var effect: SnowEffect
    var `f$0`: SnowEffect by this::effect

    override fun invoke(bitmap: Bitmap) =
        when (classId) {
            0.toByte() ->
                    effect.snowConfig.shader.setInputBuffer(
                        "accumulatedSnow",
                        BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP),
                    )
            else ->
                    effect.snowConfig.shader.setInputShader(
                        "snowFlakeSamples",
                        BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR),
                    )
        }
}
