/*
 * Merges one map field into another and returns the target, copying the target first when it is
 * immutable.
 */
package com.google.protobuf;

public abstract class MapFieldSchemaLite {
    public static MapFieldLite mergeFrom(Object mine, Object other) {
        MapFieldLite mapFieldLite = (MapFieldLite) mine;
        MapFieldLite mapFieldLite2 = (MapFieldLite) other;
        if (!mapFieldLite2.isEmpty()) {
            if (!mapFieldLite.isMutable) {
                mapFieldLite = mapFieldLite.mutableCopy();
            }
            mapFieldLite.ensureMutable();
            if (!mapFieldLite2.isEmpty()) {
                mapFieldLite.putAll(mapFieldLite2);
            }
        }
        // Callers must store this result, because it may be a new copy rather than mine.
        return mapFieldLite;
    }
}
