// Stand-in for Filament's EntityManager (not served by any registry): hands out entity ids.
package com.google.android.filament;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class EntityManager {
    private static final EntityManager INSTANCE = new EntityManager();

    private int nextEntity = 1;
    private final Set<Integer> alive = Collections.synchronizedSet(new HashSet<>());

    private EntityManager() {
    }

    public static EntityManager get() {
        return INSTANCE;
    }

    public synchronized int create() {
        // Ids only count up from 1 here; Filament reuses freed slots.
        int entity = nextEntity++;
        alive.add(entity);
        return entity;
    }

    public void destroy(int entity) {
        alive.remove(entity);
    }

    public boolean isAlive(int entity) {
        return alive.contains(entity);
    }
}
