package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class BaseProto$Image$Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * A null argument throws NullPointerException from the message's requireNonNull, after
     * copyOnWrite has already run.
     */
    public final void setData(ByteString literalByteString) {
        copyOnWrite();
        ((BaseProto$Image) instance).setData$1(literalByteString);
    }

    /**
     * Takes no argument: it always sets the format to FORMAT_RGBA_UINT8.
     */
    public final void setFormat() {
        copyOnWrite();
        ((BaseProto$Image) instance).setFormat$1();
    }

    public final void setHeight$2(int i) {
        copyOnWrite();
        ((BaseProto$Image) instance).setHeight$1$1(i);
    }

    public final void setWidth$2(int i) {
        copyOnWrite();
        ((BaseProto$Image) instance).setWidth$1$1(i);
    }

    public BaseProto$Image$Builder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
