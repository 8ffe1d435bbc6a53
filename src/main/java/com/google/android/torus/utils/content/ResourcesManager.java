package com.google.android.torus.utils.content;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import kotlin.jvm.functions.Function0;

/** Helper class managing loading and caching of resources for the torus app. */
public final class ResourcesManager {

    /**
     * Not read or updated anywhere here; getSize reports the map size instead.
     */
    private int size;
    private final ConcurrentMap resources = new ConcurrentHashMap(0);

    /**
     * Retrieves an existing resource. Adds a resource if it doesn't exist.
     *
     * The resource is referenced as a WeakReference.
     *
     * @param key Key that identifies the resource's type and instance.
     * @param producer Callback invoked if resource does not exist yet.
     * @return Returns the resource.
     */
    @SuppressWarnings("unchecked")
    public final Object getOrAddResource(String key, Function0 producer) {
        // Throws NullPointerException on a null key or producer before the map is touched.
        key.getClass();
        producer.getClass();
        Object resource = null;
        WeakReference weakResource = (WeakReference) this.resources.get(key);
        if (weakResource != null) {
            resource = weakResource.get();
        }
        // Runs when the key is absent, or when its referent has been garbage collected.
        if (resource == null) {
            resource = producer.invoke();
        }
        // Stores a fresh WeakReference even on a hit. A null from producer is stored as an empty
        // reference, so the next call runs producer again. Lookup and store are separate steps, so
        // concurrent callers may each run producer; the last put wins.
        this.resources.put(key, new WeakReference(resource));
        return resource;
    }

    /**
     * Retrieves a resource.
     *
     * @param key Key that identifies the resource to retrieve.
     * @return Returns the resource.
     */
    @SuppressWarnings("unchecked")
    public final Object getResource(String key) {
        key.getClass();
        // Returns null both for an unknown key and for a collected referent.
        if (!this.resources.containsKey(key)) {
            return null;
        }
        WeakReference value = (WeakReference) this.resources.get(key);
        if (value != null) {
            return value.get();
        }
        return null;
    }

    /**
     * Adds a resource.
     *
     * @param key Key that identifies the resource's type and instance.
     * @param value Resource to store inside the manager.
     * @return Returns true if the resource was added successfully, false otherwise.
     */
    @SuppressWarnings("unchecked")
    public final boolean addResource(String key, Object value) {
        key.getClass();
        value.getClass();
        boolean cacheValue = true;
        // Stores only when there is no entry or its referent was collected. A live entry is kept
        // and false is returned.
        if (this.resources.containsKey(key) && this.resources.get(key) != null) {
            WeakReference existing = (WeakReference) this.resources.get(key);
            if (existing.get() != null) {
                cacheValue = false;
            }
        }
        if (cacheValue) {
            this.resources.put(key, new WeakReference(value));
        }
        return cacheValue;
    }

    /**
     * Removes a resource.
     *
     * The resource is referenced as a WeakReference.
     *
     * @param key Key that identifies the resource's type and instance.
     * @return Returns the removed reference, or null if there was none.
     */
    @SuppressWarnings("unchecked")
    public final WeakReference removeResource(String key) {
        key.getClass();
        // The returned reference's referent may already be cleared.
        return (WeakReference) this.resources.remove(key);
    }

    /** Returns the current resource count. */
    public final int getSize() {
        // Counts entries whose referents were collected, until they are removed or replaced.
        return this.resources.size();
    }
}
