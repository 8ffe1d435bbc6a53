/*
 * Describes one interleaved vertex layout. From the attribute list it computes each attribute's
 * byte offset as the running sum of the sizes before it. It also totals the bytes per vertex and
 * the number of components per vertex.
 */
package com.google.android.torus.filament.geometry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class VertexAttributes {
    private final List attributeOffsets;
    private final List vertexAttributes;
    private final int vertexByteSize;
    private final int vertexDimension;

    public VertexAttributes(VertexAttributeInfo... vertexAttributes) {
        ArrayList offsets = new ArrayList();
        int length = vertexAttributes.length;
        int byteSize = 0;
        int dimension = 0;
        int index = 0;
        int offset = 0;
        while (index < length) {
            VertexAttributeInfo vertexAttributeInfo = vertexAttributes[index];
            // The offset is recorded before this attribute's size is added, so the first attribute
            // starts at 0. For example, sizes 8 and 8 give offsets 0 and 8 and a vertex size of
            // 16.
            offsets.add(Integer.valueOf(offset));
            offset += vertexAttributeInfo.getByteSize();
            dimension += vertexAttributeInfo.getDimension();
            index++;
            byteSize = offset;
        }
        // With no attributes, the offsets list is empty and both totals are 0.
        this.attributeOffsets = CollectionsKt.toList(offsets);
        List attributeList = Arrays.asList(vertexAttributes);
        this.vertexAttributes = attributeList;
        this.vertexByteSize = byteSize;
        this.vertexDimension = dimension;
    }

    public final List<Integer> getAttributeOffsets() {
        return this.attributeOffsets;
    }

    public final List<VertexAttributeInfo> getVertexAttributes() {
        return this.vertexAttributes;
    }

    public final int getVertexByteSize() {
        return this.vertexByteSize;
    }

    public final int getVertexDimension() {
        return this.vertexDimension;
    }
}
