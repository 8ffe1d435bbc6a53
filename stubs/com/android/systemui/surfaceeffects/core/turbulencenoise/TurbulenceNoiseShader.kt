// Stand-in for SystemUI's turbulence noise shader (not served by any registry): a small AGSL shader that
// blends a moving value noise of in_color over its in_src input, and keeps the noise offsets set on it.
package com.android.systemui.surfaceeffects.core.turbulencenoise

import android.graphics.RuntimeShader
import kotlin.math.max

/**
 * Any baseType runs the same trilinear value noise below, since baseType is never read, whereas
 * SystemUI's shader picks its AGSL source by type.
 */
class TurbulenceNoiseShader(val baseType: Type = Type.SIMPLEX_NOISE) : RuntimeShader(SHADER) {
    var noiseOffsetX: Float = 0f
    var noiseOffsetY: Float = 0f
    var noiseOffsetZ: Float = 0f

    /** Sets the size in pixels that the noise spans. */
    fun setSize(width: Int, height: Int) {
        setFloatUniform("in_size", width.toFloat(), height.toFloat())
        setFloatUniform("in_aspectRatio", width.toFloat() / max(height.toFloat(), 0.001f))
    }

    companion object {
        enum class Type {
            SIMPLEX_NOISE,
        }

        private const val SHADER =
            """
            uniform shader in_src;
            uniform float2 in_size;
            uniform float in_aspectRatio;
            uniform float3 in_noiseMove;
            uniform float in_opacity;
            layout(color) uniform half4 in_color;

            float hash(float3 p) {
                p = fract(p * 0.3183099 + 0.1);
                p *= 17.0;
                return fract(p.x * p.y * p.z * (p.x + p.y + p.z));
            }

            float noise(float3 x) {
                float3 i = floor(x);
                float3 f = fract(x);
                f = f * f * (3.0 - 2.0 * f);
                return mix(
                    mix(mix(hash(i), hash(i + float3(1.0, 0.0, 0.0)), f.x),
                        mix(hash(i + float3(0.0, 1.0, 0.0)), hash(i + float3(1.0, 1.0, 0.0)), f.x), f.y),
                    mix(mix(hash(i + float3(0.0, 0.0, 1.0)), hash(i + float3(1.0, 0.0, 1.0)), f.x),
                        mix(hash(i + float3(0.0, 1.0, 1.0)), hash(i + float3(1.0, 1.0, 1.0)), f.x), f.y),
                    f.z);
            }

            half4 main(float2 p) {
                float2 uv = p / max(in_size, float2(1.0));
                uv.x *= in_aspectRatio;
                float n = noise(float3(uv * 4.0, 0.0) + in_noiseMove);
                float a = clamp(n * in_opacity, 0.0, 1.0) * float(in_color.a);
                float4 src = float4(in_src.eval(p));
                return half4(src * (1.0 - a) + float4(float3(in_color.rgb) * a, a));
            }
            """
    }
}
