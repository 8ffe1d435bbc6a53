/*
 * Bundles a Filament vertex buffer, index buffer and bounding box, and its Factory builds them
 * from Vertex arrays. The factory packs all vertices into one interleaved, native-order byte
 * buffer, declares each attribute at its precomputed offset with the whole vertex size as stride,
 * and then uploads the bytes. Indices go into a 16-bit or a 32-bit index buffer, chosen by whether
 * the caller passes a short or an int array. All buffers are created on the given engine, and
 * Plane frees them through that same engine.
 */
package com.google.android.torus.filament.geometry;

import com.google.android.filament.Box;
import com.google.android.filament.Engine;
import com.google.android.filament.IndexBuffer;
import com.google.android.filament.VertexBuffer;
import com.google.android.torus.core.geometry.Vertex;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Geometry {
    private final Box boundingBox;
    private final IndexBuffer indices;
    private final VertexBuffer vertices;

    public Geometry(VertexBuffer vertices, IndexBuffer indices, Box boundingBox) {
        this.vertices = vertices;
        this.indices = indices;
        this.boundingBox = boundingBox;
    }

    public final VertexBuffer getVertices() {
        return this.vertices;
    }

    public final IndexBuffer getIndices() {
        return this.indices;
    }

    public final Box getBoundingBox() {
        return this.boundingBox;
    }

    public static final class Factory {
        public static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        /**
         * Short indices produce a USHORT index buffer, at two bytes per index.
         */
        public static final Geometry generateGeometry(Vertex[] vertices, VertexAttributes vertexAttributes, short[] indices, Box boundingBox, Engine engine) {
            Factory factory = INSTANCE;
            return new Geometry(factory.generateInterleavedVertexBuffer(vertices, vertexAttributes, engine), factory.generateShortIndexBuffer(indices, engine), boundingBox);
        }

        /**
         * Int indices produce a UINT index buffer, at four bytes per index, for meshes whose
         * vertex indices do not fit in 16 bits.
         */
        public static final Geometry generateGeometry(Vertex[] vertices, VertexAttributes vertexAttributes, int[] indices, Box boundingBox, Engine engine) {
            Factory factory = INSTANCE;
            return new Geometry(factory.generateInterleavedVertexBuffer(vertices, vertexAttributes, engine), factory.generateIntIndexBuffer(indices, engine), boundingBox);
        }

        /**
         * Builds one triangle that covers the clip-space square from -1 to 1. Its corners (-1,-1),
         * (3,-1) and (-1,3) overshoot, so the square lies fully inside the triangle. Its uv runs
         * from 0 to 2 along each edge, so the visible square maps to uv 0 to 1.
         */
        public static final Geometry generateFullscreenTriangle(Engine engine) {
            // Each vertex holds five floats, x, y, z and then u, v, matching the POSITION FLOAT3
            // and UV0 FLOAT2 attributes declared below in that order.
            Vertex[] vertices = {new Vertex(Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(0.0f)), new Vertex(Float.valueOf(3.0f), Float.valueOf(-1.0f), Float.valueOf(0.0f), Float.valueOf(2.0f), Float.valueOf(0.0f)), new Vertex(Float.valueOf(-1.0f), Float.valueOf(3.0f), Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(2.0f))};
            Box box = new Box(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.01f);
            short[] indices = {0, 1, 2};
            return generateGeometry(vertices, new VertexAttributes(new VertexAttributeInfo(VertexBuffer.VertexAttribute.POSITION, VertexBuffer.AttributeType.FLOAT3, false, 4, null), new VertexAttributeInfo(VertexBuffer.VertexAttribute.UV0, VertexBuffer.AttributeType.FLOAT2, false, 4, null)), indices, box, engine);
        }

        private final VertexBuffer generateInterleavedVertexBuffer(Vertex[] vertices, VertexAttributes vertexAttributes, Engine engine) {
            // Capacity is vertex count times bytes per vertex, and each Vertex must write exactly
            // that many bytes or later attributes shift. If the vertices write more, the put calls
            // throw BufferOverflowException.
            Buffer buffer = ByteBuffer.allocate(vertices.length * vertexAttributes.getVertexByteSize()).order(ByteOrder.nativeOrder());
            for (Vertex vertex : vertices) {
                vertex.putInto((ByteBuffer) buffer);
            }
            // Flip sets the limit to the bytes written and rewinds to zero, so the upload reads
            // the data from its start.
            buffer.flip();
            VertexBuffer.Builder builder = new VertexBuffer.Builder().bufferCount(1).vertexCount(vertices.length);
            int size = vertexAttributes.getVertexAttributes().size();
            for (int i = 0; i < size; i++) {
                // All attributes share buffer 0. Each attribute takes its own offset from the
                // precomputed list, and the stride is the full vertex size, which interleaves
                // them.
                builder.attribute(((VertexAttributeInfo) vertexAttributes.getVertexAttributes().get(i)).getAttributeName(), 0, ((VertexAttributeInfo) vertexAttributes.getVertexAttributes().get(i)).getAttributeType(), ((Number) vertexAttributes.getAttributeOffsets().get(i)).intValue(), vertexAttributes.getVertexByteSize());
                // Attributes marked normalized are flagged on the builder so the engine treats
                // their values as normalized.
                if (((VertexAttributeInfo) vertexAttributes.getVertexAttributes().get(i)).getNormalized()) {
                    builder.normalized(((VertexAttributeInfo) vertexAttributes.getVertexAttributes().get(i)).getAttributeName());
                }
            }
            // The buffer object has to exist on the engine before setBufferAt can hand it the
            // packed bytes.
            VertexBuffer vertexBuffer = builder.build(engine);
            vertexBuffer.setBufferAt(engine, 0, (ByteBuffer) buffer);
            return vertexBuffer;
        }

        private final IndexBuffer generateShortIndexBuffer(short[] indices, Engine engine) {
            // Two bytes per short index; the plane's six indices take 12 bytes.
            Buffer buffer = ByteBuffer.allocate(indices.length * 2).order(ByteOrder.nativeOrder());
            for (short index : indices) {
                ((ByteBuffer) buffer).putShort(index);
            }
            buffer.flip();
            IndexBuffer indexBuffer = new IndexBuffer.Builder().indexCount(indices.length).bufferType(IndexBuffer.Builder.IndexType.USHORT).build(engine);
            indexBuffer.setBuffer(engine, (ByteBuffer) buffer);
            return indexBuffer;
        }

        private final IndexBuffer generateIntIndexBuffer(int[] indices, Engine engine) {
            // Four bytes per int index.
            Buffer buffer = ByteBuffer.allocate(indices.length * 4).order(ByteOrder.nativeOrder());
            for (int index : indices) {
                ((ByteBuffer) buffer).putInt(index);
            }
            buffer.flip();
            IndexBuffer indexBuffer = new IndexBuffer.Builder().indexCount(indices.length).bufferType(IndexBuffer.Builder.IndexType.UINT).build(engine);
            indexBuffer.setBuffer(engine, (ByteBuffer) buffer);
            return indexBuffer;
        }
    }
}
