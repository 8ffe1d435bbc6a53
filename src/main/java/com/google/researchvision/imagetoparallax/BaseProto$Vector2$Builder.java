package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class BaseProto$Vector2$Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * copyOnWrite comes first so messages already built from this builder keep their values.
     */
    public final void setX$1(float f) {
        copyOnWrite();
        ((BaseProto$Vector2) instance).setX(f);
    }

    /**
     * Marks y present in bitField0_, even when f is 0.
     */
    public final void setY$1(float f) {
        copyOnWrite();
        ((BaseProto$Vector2) instance).setY(f);
    }

    public BaseProto$Vector2$Builder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
