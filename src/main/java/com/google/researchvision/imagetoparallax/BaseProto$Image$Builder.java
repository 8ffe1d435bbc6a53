package com.google.researchvision.imagetoparallax;

import com.google.protobuf.ByteString;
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
        ((BaseProto$Image) instance).setData(literalByteString);
    }

    /**
     * Takes no argument: it always sets the format to FORMAT_RGBA_UINT8.
     */
    public final void setFormat() {
        copyOnWrite();
        ((BaseProto$Image) instance).setFormat();
    }

    public final void setHeight$2(int i) {
        copyOnWrite();
        ((BaseProto$Image) instance).setHeight(i);
    }

    public final void setWidth$2(int i) {
        copyOnWrite();
        ((BaseProto$Image) instance).setWidth(i);
    }

    public BaseProto$Image$Builder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
