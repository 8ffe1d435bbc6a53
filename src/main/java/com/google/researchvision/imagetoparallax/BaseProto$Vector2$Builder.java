/*
 * Builds a two-float vector message by chaining setX and setY; each setter runs copyOnWrite before
 * writing to the wrapped instance, so messages built earlier stay fixed.
 */
package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class BaseProto$Vector2$Builder extends GeneratedMessageLite.Builder<BaseProto$Vector2, BaseProto$Vector2$Builder> implements MessageLiteOrBuilder {
    public final BaseProto$Vector2$Builder setX(float f) {
        copyOnWrite();
        ((BaseProto$Vector2) instance).setX(f);
        return this;
    }

    public final BaseProto$Vector2$Builder setY(float f) {
        // Without copyOnWrite here, setting y after build would change the already returned
        // vector.
        copyOnWrite();
        ((BaseProto$Vector2) instance).setY(f);
        return this;
    }

    /**
     * The given message becomes the instance that the setters write into.
     */
    public BaseProto$Vector2$Builder(BaseProto$Vector2 generatedMessageLite) {
        super(generatedMessageLite);
    }
}
