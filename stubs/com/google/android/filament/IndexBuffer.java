// Stand-in for Filament's IndexBuffer (not served by any registry): keeps its index count and type
// and a copy of the bytes set.
package com.google.android.filament;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class IndexBuffer {
    private final int indexCount;
    private final Builder.IndexType indexType;
    private byte[] bytes;

    IndexBuffer(int indexCount, Builder.IndexType indexType) {
        this.indexCount = indexCount;
        this.indexType = indexType;
    }

    public static class Builder {
        private int indexCount;
        private IndexType indexType = IndexType.UINT;

        public enum IndexType {
            USHORT, UINT
        }

        public Builder indexCount(int indexCount) {
            this.indexCount = indexCount;
            return this;
        }

        public Builder bufferType(IndexType indexType) {
            this.indexType = indexType;
            return this;
        }

        public IndexBuffer build(Engine engine) {
            return engine.track(new IndexBuffer(indexCount, indexType));
        }
    }

    public int getIndexCount() {
        return indexCount;
    }

    public Builder.IndexType getIndexType() {
        return indexType;
    }

    public void setBuffer(Engine engine, Buffer buffer) {
        ByteBuffer source = ((ByteBuffer) buffer).duplicate();
        bytes = new byte[source.remaining()];
        source.get(bytes);
    }

    /** The bytes last set, or null. */
    public byte[] getBuffer() {
        return bytes;
    }
}
