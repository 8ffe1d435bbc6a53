// Stand-in for Filament's RenderableManager (not served by any registry): keeps the renderable
// component (bounding box, primitives and their materials) of each entity.
package com.google.android.filament;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RenderableManager {
    private final Map<Integer, Renderable> byEntity = new HashMap<>();
    private final List<Renderable> byInstance = new ArrayList<>();

    RenderableManager() {
        byInstance.add(null); // instance 0 means "no component"
    }

    public enum PrimitiveType {
        POINTS, LINES, LINE_STRIP, TRIANGLES, TRIANGLE_STRIP
    }

    /** One primitive of a renderable. */
    public static final class Primitive {
        public PrimitiveType type;
        public VertexBuffer vertices;
        public IndexBuffer indices;
        public int offset;
        public int count;
        public MaterialInstance material;
    }

    /** The renderable component of one entity. */
    public static final class Renderable {
        public final int entity;
        public final Box boundingBox;
        public final Primitive[] primitives;

        Renderable(int entity, Box boundingBox, Primitive[] primitives) {
            this.entity = entity;
            this.boundingBox = boundingBox;
            this.primitives = primitives;
        }
    }

    public static class Builder {
        private final Primitive[] primitives;
        private Box boundingBox;

        public Builder(int count) {
            primitives = new Primitive[count];
            for (int i = 0; i < count; i++) {
                primitives[i] = new Primitive();
            }
        }

        public Builder boundingBox(Box aabb) {
            boundingBox = aabb;
            return this;
        }

        public Builder geometry(int index, PrimitiveType type, VertexBuffer vertices, IndexBuffer indices, int offset, int count) {
            Primitive primitive = primitives[index];
            primitive.type = type;
            primitive.vertices = vertices;
            primitive.indices = indices;
            primitive.offset = offset;
            primitive.count = count;
            return this;
        }

        public Builder material(int index, MaterialInstance material) {
            primitives[index].material = material;
            return this;
        }

        public void build(Engine engine, int entity) {
            // clone copies only the array, so the Primitive objects stay shared with the builder:
            // a later geometry or material call, or a second build, changes renderables already
            // stored, while Filament copies the values at build time.
            engine.getRenderableManager().put(new Renderable(entity, boundingBox, primitives.clone()));
        }
    }

    synchronized void put(Renderable renderable) {
        destroy(renderable.entity);
        byEntity.put(renderable.entity, renderable);
        byInstance.add(renderable);
    }

    public synchronized boolean hasComponent(int entity) {
        return byEntity.containsKey(entity);
    }

    /** The instance of the entity's renderable, or 0 if it has none. */
    public synchronized int getInstance(int entity) {
        Renderable renderable = byEntity.get(entity);
        return renderable == null ? 0 : byInstance.indexOf(renderable);
    }

    public synchronized Renderable getRenderable(int instance) {
        return byInstance.get(instance);
    }

    public synchronized void setMaterialInstanceAt(int instance, int primitiveIndex, MaterialInstance materialInstance) {
        byInstance.get(instance).primitives[primitiveIndex].material = materialInstance;
    }

    public synchronized void destroy(int entity) {
        Renderable renderable = byEntity.remove(entity);
        if (renderable != null) {
            byInstance.set(byInstance.indexOf(renderable), null);
        }
    }
}
