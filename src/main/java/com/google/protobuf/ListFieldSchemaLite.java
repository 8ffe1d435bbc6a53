/*
 * Returns a writable list held in a message field, replacing an immutable stored list with a
 * larger mutable copy written back into the message.
 */
package com.google.protobuf;

public abstract class ListFieldSchemaLite {
    public static Internal$ProtobufList mutableListAt(long fieldOffset, Object message) {
        Internal$ProtobufList list = (Internal$ProtobufList)
                UnsafeUtil.getObject(fieldOffset, message);
        if (!((AbstractProtobufList) list).isMutable) {
            // An empty list gets capacity 10, and any other list doubles, so a list of 4 elements
            // gets capacity 8.
            int size = list.size() == 0 ? 10 : list.size() << 1;
            Internal$ProtobufList mutableCopyWithCapacity = list.mutableCopyWithCapacity(size);
            UnsafeUtil.putObject(message, fieldOffset, mutableCopyWithCapacity);
            return mutableCopyWithCapacity;
        }
        return list;
    }
}
