// Stand-in for Filament's Scene (not served by any registry): keeps its entities and indirect light.
package com.google.android.filament;

import java.util.LinkedHashSet;
import java.util.Set;

public class Scene {
    private final Set<Integer> entities = new LinkedHashSet<>();
    private IndirectLight indirectLight;

    Scene() {
    }

    public void addEntity(int entity) {
        entities.add(entity);
    }

    public void removeEntity(int entity) {
        entities.remove(entity);
    }

    public boolean hasEntity(int entity) {
        return entities.contains(entity);
    }

    /** The entities in the scene, in the order they were added (the start reads what the code put in it). */
    public Set<Integer> getEntities() {
        return entities;
    }

    public int getEntityCount() {
        return entities.size();
    }

    public IndirectLight getIndirectLight() {
        return indirectLight;
    }

    public void setIndirectLight(IndirectLight indirectLight) {
        this.indirectLight = indirectLight;
    }
}
