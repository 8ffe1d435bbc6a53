/*
 * Builds a transform message by changing the protobuf-lite message instance it wraps. Each of the
 * three setters first calls copyOnWrite and then passes its value to the instance's own setter, so
 * the copy always comes before the change.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TransformProto$Transform$Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final byte classId;

    public TransformProto$Transform$Builder(GeneratedMessageLite generatedMessageLite, byte classId) {
        super(generatedMessageLite);
        this.classId = classId;
    }

    public final void setCompress(TransformProto$CompressTransform transform) {
        // The copy comes first so that messages already built from this builder are not changed by
        // the setter below.
        copyOnWrite();
        ((TransformProto$Transform) this.instance).setCompress$1(transform);
    }

    public final void setEncrypt(TransformProto$EncryptTransform transform) {
        copyOnWrite();
        ((TransformProto$Transform) this.instance).setEncrypt$1(transform);
    }

    public final void setIntegrity(TransformProto$IntegrityTransform transform) {
        copyOnWrite();
        ((TransformProto$Transform) this.instance).setIntegrity$1(transform);
    }
}
