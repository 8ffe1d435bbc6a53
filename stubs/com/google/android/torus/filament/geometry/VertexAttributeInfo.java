// Stand-in for the torus wallpaper framework's VertexAttributeInfo (not served by any registry): one
// attribute of an interleaved vertex, with its size in bytes and in components.
package com.google.android.torus.filament.geometry;

import com.google.android.filament.VertexBuffer;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VertexAttributeInfo {
    private final VertexBuffer.VertexAttribute attributeName;
    private final VertexBuffer.AttributeType attributeType;
    private final boolean normalized;
    private final int dimension;
    private final int byteSize;

    public VertexAttributeInfo(VertexBuffer.VertexAttribute attributeName, VertexBuffer.AttributeType attributeType, boolean normalized) {
        this.attributeName = attributeName;
        this.attributeType = attributeType;
        this.normalized = normalized;
        String type = attributeType.name();
        char last = type.charAt(type.length() - 1);
        this.dimension = Character.isDigit(last) ? last - '0' : 1;
        int componentBytes = type.startsWith("BYTE") || type.startsWith("UBYTE") ? 1
                : type.startsWith("SHORT") || type.startsWith("USHORT") || type.startsWith("HALF") ? 2 : 4;
        this.byteSize = dimension * componentBytes;
    }

    /** The form that Java callers of Kotlin default arguments call: bit 4 of mask takes normalized's default, false. */
    public VertexAttributeInfo(VertexBuffer.VertexAttribute attributeName, VertexBuffer.AttributeType attributeType, boolean normalized, int mask, DefaultConstructorMarker marker) {
        this(attributeName, attributeType, (mask & 4) == 0 && normalized);
    }

    public VertexBuffer.VertexAttribute getAttributeName() {
        return attributeName;
    }

    public VertexBuffer.AttributeType getAttributeType() {
        return attributeType;
    }

    public boolean getNormalized() {
        return normalized;
    }

    public int getDimension() {
        return dimension;
    }

    public int getByteSize() {
        return byteSize;
    }
}
