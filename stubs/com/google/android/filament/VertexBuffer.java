// Stand-in for Filament's VertexBuffer (not served by any registry): keeps its layout and a copy of
// the bytes set in each buffer.
package com.google.android.filament;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class VertexBuffer {
    private final int vertexCount;
    private final List<Attribute> attributes;
    private final byte[][] buffers;

    VertexBuffer(int vertexCount, int bufferCount, List<Attribute> attributes) {
        this.vertexCount = vertexCount;
        this.attributes = attributes;
        this.buffers = new byte[bufferCount][];
    }

    public enum VertexAttribute {
        POSITION, TANGENTS, COLOR, UV0, UV1, BONE_INDICES, BONE_WEIGHTS
    }

    public enum AttributeType {
        BYTE, BYTE2, BYTE3, BYTE4, UBYTE, UBYTE2, UBYTE3, UBYTE4, SHORT, SHORT2, SHORT3, SHORT4,
        USHORT, USHORT2, USHORT3, USHORT4, INT, UINT, FLOAT, FLOAT2, FLOAT3, FLOAT4, HALF, HALF2, HALF3, HALF4
    }

    /** One attribute of the layout, as declared on the Builder. */
    public static final class Attribute {
        public final VertexAttribute attribute;
        public final int bufferIndex;
        public final AttributeType type;
        public final int byteOffset;
        public final int byteStride;
        public boolean normalized;

        Attribute(VertexAttribute attribute, int bufferIndex, AttributeType type, int byteOffset, int byteStride) {
            this.attribute = attribute;
            this.bufferIndex = bufferIndex;
            this.type = type;
            this.byteOffset = byteOffset;
            this.byteStride = byteStride;
        }
    }

    public static class Builder {
        private int bufferCount = 1;
        private int vertexCount;
        private final List<Attribute> attributes = new ArrayList<>();

        public Builder bufferCount(int bufferCount) {
            this.bufferCount = bufferCount;
            return this;
        }

        public Builder vertexCount(int vertexCount) {
            this.vertexCount = vertexCount;
            return this;
        }

        public Builder attribute(VertexAttribute attribute, int bufferIndex, AttributeType attributeType, int byteOffset, int byteStride) {
            attributes.add(new Attribute(attribute, bufferIndex, attributeType, byteOffset, byteStride));
            return this;
        }

        public Builder normalized(VertexAttribute attribute) {
            for (Attribute declared : attributes) {
                if (declared.attribute == attribute) {
                    declared.normalized = true;
                }
            }
            return this;
        }

        public VertexBuffer build(Engine engine) {
            return engine.track(new VertexBuffer(vertexCount, bufferCount, new ArrayList<>(attributes)));
        }
    }

    public int getVertexCount() {
        return vertexCount;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    /**
     * Unlike Filament, which takes any java.nio.Buffer (a FloatBuffer, say) and uploads it later,
     * this stub only takes a ByteBuffer, since any other Buffer fails the cast with
     * ClassCastException. It copies the remaining bytes at once.
     */
    public void setBufferAt(Engine engine, int bufferIndex, Buffer buffer) {
        ByteBuffer bytes = ((ByteBuffer) buffer).duplicate();
        buffers[bufferIndex] = new byte[bytes.remaining()];
        bytes.get(buffers[bufferIndex]);
    }

    /** The bytes last set in that buffer, or null. */
    public byte[] getBufferAt(int bufferIndex) {
        return buffers[bufferIndex];
    }
}
