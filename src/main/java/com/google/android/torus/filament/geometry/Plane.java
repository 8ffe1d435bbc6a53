/*
 * Creates a flat rectangle centered at the origin as a Filament renderable. The constructor makes
 * an entity, builds quad geometry from the width and height, and attaches it with the given
 * material instance. destroy frees the material instance, the entity and both buffers on the same
 * engine. This includes the material instance the caller passed in, so the caller must not destroy
 * it again.
 */
package com.google.android.torus.filament.geometry;

import com.google.android.filament.Box;
import com.google.android.filament.Engine;
import com.google.android.filament.EntityManager;
import com.google.android.filament.MaterialInstance;
import com.google.android.filament.RenderableManager;
import com.google.android.filament.VertexBuffer;
import com.google.android.torus.core.geometry.Vertex;

public final class Plane {
    private final Engine engine;
    private final Geometry geometry;
    private final MaterialInstance material;
    private final float width;
    private final float height;
    private final int renderable;

    public Plane(Engine engine, float width, float height, MaterialInstance material) {
        this.engine = engine;
        this.width = width;
        this.height = height;
        this.material = material;
        int entity = EntityManager.get().create();
        this.renderable = entity;
        Geometry planeGeometry = createGeometry(width, height);
        this.geometry = planeGeometry;
        // A single TRIANGLES primitive draws every index in the index buffer, culled by the
        // geometry's bounding box.
        new RenderableManager.Builder(1).boundingBox(planeGeometry.getBoundingBox()).geometry(0, RenderableManager.PrimitiveType.TRIANGLES, planeGeometry.getVertices(), planeGeometry.getIndices(), 0, planeGeometry.getIndices().getIndexCount()).material(0, material).build(engine, entity);
    }

    public final int getRenderable() {
        return this.renderable;
    }

    public final void destroy() {
        this.engine.destroyMaterialInstance(this.material);
        this.engine.destroyEntity(this.renderable);
        this.engine.destroyVertexBuffer(this.geometry.getVertices());
        this.engine.destroyIndexBuffer(this.geometry.getIndices());
    }

    private final Geometry createGeometry(float planeWidth, float planeHeight) {
        // Halving centers the plane on the origin; width 2 and height 1 give x from -1 to 1 and y
        // from -0.5 to 0.5.
        float halfWidth = planeWidth / 2.0f;
        float halfHeight = planeHeight / 2.0f;
        // Each vertex holds position (x, y) followed by uv (u, v).
        Vertex[] vertices = {new Vertex(Float.valueOf(-halfWidth), Float.valueOf(halfHeight), Float.valueOf(0.0f), Float.valueOf(1.0f)), new Vertex(Float.valueOf(halfWidth), Float.valueOf(halfHeight), Float.valueOf(1.0f), Float.valueOf(1.0f)), new Vertex(Float.valueOf(halfWidth), Float.valueOf(-halfHeight), Float.valueOf(1.0f), Float.valueOf(0.0f)), new Vertex(Float.valueOf(-halfWidth), Float.valueOf(-halfHeight), Float.valueOf(0.0f), Float.valueOf(0.0f))};
        // Box takes a center and then half extents, so it spans the whole plane with a thin 0.1
        // depth.
        Box box = new Box(0.0f, 0.0f, 0.0f, halfWidth, halfHeight, 0.1f);
        // Two triangles, with vertex 0 top-left, 1 top-right, 2 bottom-right and 3 bottom-left:
        // 0,2,1 and 0,3,2. Both wind counterclockwise in x, y.
        short[] indices = {0, 2, 1, 0, 3, 2};
        VertexBuffer.VertexAttribute vertexAttribute = VertexBuffer.VertexAttribute.POSITION;
        VertexBuffer.AttributeType attributeType = VertexBuffer.AttributeType.FLOAT2;
        // Positions are 2D floats, and UV0 is also FLOAT2 but has its normalized flag set.
        VertexAttributes vertexAttributes = new VertexAttributes(new VertexAttributeInfo(vertexAttribute, attributeType, false, 4, null), new VertexAttributeInfo(VertexBuffer.VertexAttribute.UV0, attributeType, true));
        return Geometry.Factory.generateGeometry(vertices, vertexAttributes, indices, box, this.engine);
    }
}
