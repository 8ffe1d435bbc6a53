// Stand-in for Filament's LightManager (not served by any registry): keeps the light component set
// on each entity.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

public class LightManager {
    private final Map<Integer, Light> lights = new HashMap<>();

    LightManager() {
    }

    public enum Type {
        SUN, DIRECTIONAL, POINT, FOCUSED_SPOT, SPOT
    }

    /** The light component of one entity, with the values the Builder set. */
    public static final class Light {
        public Type type;
        public final float[] color = {1f, 1f, 1f};
        public float intensity;
        public final float[] position = new float[3];
        public final float[] direction = {0f, -1f, 0f};
        public float falloff;
        public float innerConeAngle;
        public float outerConeAngle;
        public boolean castShadows;
        public boolean castLight = true;
    }

    public static class Builder {
        private final Light light = new Light();

        public Builder(Type type) {
            light.type = type;
        }

        public Builder color(float linearR, float linearG, float linearB) {
            light.color[0] = linearR;
            light.color[1] = linearG;
            light.color[2] = linearB;
            return this;
        }

        public Builder intensity(float intensity) {
            light.intensity = intensity;
            return this;
        }

        public Builder position(float x, float y, float z) {
            light.position[0] = x;
            light.position[1] = y;
            light.position[2] = z;
            return this;
        }

        public Builder direction(float x, float y, float z) {
            light.direction[0] = x;
            light.direction[1] = y;
            light.direction[2] = z;
            return this;
        }

        public Builder falloff(float radius) {
            light.falloff = radius;
            return this;
        }

        public Builder spotLightCone(float inner, float outer) {
            light.innerConeAngle = inner;
            light.outerConeAngle = outer;
            return this;
        }

        public Builder castShadows(boolean enable) {
            light.castShadows = enable;
            return this;
        }

        public Builder castLight(boolean enabled) {
            light.castLight = enabled;
            return this;
        }

        public void build(Engine engine, int entity) {
            // The builder's own Light is stored, not a copy, so building twice shares one Light
            // between entities and builder calls after build change it, while Filament copies the
            // values into the entity's component at build time.
            engine.getLightManager().put(entity, light);
        }
    }

    synchronized void put(int entity, Light light) {
        lights.put(entity, light);
    }

    public synchronized boolean hasComponent(int entity) {
        return lights.containsKey(entity);
    }

    /** The light of the entity, or null. */
    public synchronized Light getLight(int entity) {
        return lights.get(entity);
    }

    public synchronized void destroy(int entity) {
        lights.remove(entity);
    }
}
