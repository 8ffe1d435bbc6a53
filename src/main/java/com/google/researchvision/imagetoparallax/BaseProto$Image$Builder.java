/*
 * Builds a mutable image message through chained setters for data bytes, format, height and width,
 * each forwarding to the same setter on the wrapped message instance; later sets never alter a
 * message already returned by build.
 */
package com.google.researchvision.imagetoparallax;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class BaseProto$Image$Builder extends GeneratedMessageLite.Builder<BaseProto$Image, BaseProto$Image$Builder> implements MessageLiteOrBuilder {
    public final BaseProto$Image$Builder setData(ByteString literalByteString) {
        // copyOnWrite clones the wrapped instance first if it was already built, which keeps
        // earlier built results unchanged.
        copyOnWrite();
        ((BaseProto$Image) instance).setData(literalByteString);
        // Returning the builder allows chaining, e.g. setWidth(640).setHeight(480).
        return this;
    }

    public final BaseProto$Image$Builder setFormat(BaseProto$Image$Format value) {
        copyOnWrite();
        ((BaseProto$Image) instance).setFormat(value);
        return this;
    }

    public final BaseProto$Image$Builder setHeight(int i) {
        copyOnWrite();
        ((BaseProto$Image) instance).setHeight(i);
        return this;
    }

    public final BaseProto$Image$Builder setWidth(int i) {
        copyOnWrite();
        ((BaseProto$Image) instance).setWidth(i);
        return this;
    }

    public BaseProto$Image$Builder(BaseProto$Image generatedMessageLite) {
        super(generatedMessageLite);
    }
}
