// Stand-in for Filament's IndirectLight (not served by any registry): keeps its reflections texture
// and intensity.
package com.google.android.filament;

public class IndirectLight {
    private final Texture reflections;
    private float intensity;

    IndirectLight(Texture reflections, float intensity) {
        this.reflections = reflections;
        this.intensity = intensity;
    }

    public static class Builder {
        private Texture reflections;
        private float intensity = 30000f;

        public Builder reflections(Texture cubemap) {
            reflections = cubemap;
            return this;
        }

        public Builder intensity(float intensity) {
            this.intensity = intensity;
            return this;
        }

        public IndirectLight build(Engine engine) {
            return engine.track(new IndirectLight(reflections, intensity));
        }
    }

    public Texture getReflectionsTexture() {
        return reflections;
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
