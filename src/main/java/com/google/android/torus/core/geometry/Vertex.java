/*
 * Holds one vertex as an ordered list of numbers and writes them into a byte buffer in that same
 * order, so the values must follow the attribute layout the buffer expects.
 */
package com.google.android.torus.core.geometry;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public final class Vertex {
    private final ArrayList vertexValues;

    public Vertex(Number... vertexValues) {
        this.vertexValues = new ArrayList();
        for (Number number : vertexValues) {
            this.vertexValues.add(number);
        }
    }

    public final void putInto(ByteBuffer bb) {
        Iterator iterator = this.vertexValues.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Number number = (Number) next;
            // Only Float, Integer and Short values are written; any other Number type is skipped
            // and adds no bytes.
            if (number instanceof Float) {
                bb.putFloat(number.floatValue());
            } else if (number instanceof Integer) {
                bb.putInt(number.intValue());
            } else if (number instanceof Short) {
                bb.putShort(number.shortValue());
            }
        }
    }
}
