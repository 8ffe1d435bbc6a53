/*
 * Edits protobuf lite messages through one builder class. Each setter first calls copyOnWrite, so
 * the change lands on the builder's own instance, and then casts that instance to the message type
 * it targets.
 */
package com.google.researchvision.imagetoparallax;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class BaseProto$Mesh$Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    // Identifies which message type this shared builder wraps.
    public final byte classId;

    public BaseProto$Mesh$Builder(GeneratedMessageLite generatedMessageLite, byte b) {
        super(generatedMessageLite);
        this.classId = b;
    }

    /**
     * Requires the wrapped instance to be a BaseProto$Image, as the format, height and width
     * setters also do; any other type makes the cast throw ClassCastException.
     */
    public final void setData(ByteString byteString) {
        copyOnWrite();
        ((BaseProto$Image) this.instance).setData(byteString);
    }

    /**
     * Takes no argument and always sets FORMAT_RGBA_UINT8.
     */
    public final void setFormat() {
        copyOnWrite();
        ((BaseProto$Image) this.instance).setFormat(BaseProto$Image$Format.FORMAT_RGBA_UINT8);
    }

    public final void setHeight(int i) {
        copyOnWrite();
        ((BaseProto$Image) this.instance).setHeight(i);
    }

    public final void setWidth(int i) {
        copyOnWrite();
        ((BaseProto$Image) this.instance).setWidth(i);
    }

    /**
     * Requires a BaseProto$Vector2 instance, as setY does.
     */
    public final void setX(float f) {
        copyOnWrite();
        ((BaseProto$Vector2) this.instance).setX(f);
    }

    public final void setY(float f) {
        copyOnWrite();
        ((BaseProto$Vector2) this.instance).setY(f);
    }
}
