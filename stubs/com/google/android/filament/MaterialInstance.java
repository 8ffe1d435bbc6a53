// Stand-in for Filament's MaterialInstance (not served by any registry): keeps its parameters in a map.
package com.google.android.filament;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class MaterialInstance {
    private final Material material;
    private final Map<String, Object> parameters = new HashMap<>();

    MaterialInstance(Material material) {
        this.material = material;
    }

    public enum FloatElement {
        FLOAT(1), FLOAT2(2), FLOAT3(3), FLOAT4(4), MAT3(9), MAT4(16);

        final int size;

        FloatElement(int size) {
            this.size = size;
        }
    }

    public enum IntElement {
        INT(1), INT2(2), INT3(3), INT4(4);

        final int size;

        IntElement(int size) {
            this.size = size;
        }
    }

    /** A texture parameter: the texture with the sampler it is read through. */
    public static final class TextureParameter {
        public final Texture texture;
        public final TextureSampler sampler;

        TextureParameter(Texture texture, TextureSampler sampler) {
            this.texture = texture;
            this.sampler = sampler;
        }
    }

    public Material getMaterial() {
        return material;
    }

    /** The value last set for name (Boolean, Float, float[], int[] or TextureParameter), or null. */
    public Object getParameter(String name) {
        return parameters.get(name);
    }

    public void setParameter(String name, boolean x) {
        parameters.put(name, x);
    }

    public void setParameter(String name, float x) {
        parameters.put(name, x);
    }

    public void setParameter(String name, float x, float y) {
        parameters.put(name, new float[] {x, y});
    }

    public void setParameter(String name, Texture texture, TextureSampler sampler) {
        parameters.put(name, new TextureParameter(texture, sampler));
    }

    public void setParameter(String name, IntElement type, int[] v, int offset, int count) {
        parameters.put(name, Arrays.copyOfRange(v, offset * type.size, (offset + count) * type.size));
    }

    public void setParameter(String name, FloatElement type, float[] v, int offset, int count) {
        parameters.put(name, Arrays.copyOfRange(v, offset * type.size, (offset + count) * type.size));
    }
}
