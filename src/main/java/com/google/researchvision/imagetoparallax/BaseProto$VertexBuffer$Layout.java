/*
 * Enumerates vertex buffer layouts with the wire numbers protobuf reads through getNumber: 0 is
 * unknown and 1 is LAYOUT_POSITION3_UV2.
 */
package com.google.researchvision.imagetoparallax;

import com.google.protobuf.Internal;

public enum BaseProto$VertexBuffer$Layout implements Internal.EnumLite {
    LAYOUT_UNKNOWN(0),
    LAYOUT_POSITION3_UV2(1);

    public final int value;

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }

    BaseProto$VertexBuffer$Layout(int i) {
        this.value = i;
    }
}
