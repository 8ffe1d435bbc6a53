/*
 * Holds a message's raw schema data and derives its syntax from the flag bits.
 */
package com.google.protobuf;

public final class RawMessageInfo {
    public MessageLite defaultInstance;
    public int flags;
    public String info;
    public Object[] objects;

    public final ProtoSyntax getSyntax() {
        int i = this.flags;
        // Bit 1 wins first, so flags 5 gives PROTO2, 4 gives EDITIONS and 0 gives PROTO3.
        return (this.flags & 1) != 0
                ? ProtoSyntax.PROTO2
                : (i & 4) == 4 ? ProtoSyntax.EDITIONS : ProtoSyntax.PROTO3;
    }
}
