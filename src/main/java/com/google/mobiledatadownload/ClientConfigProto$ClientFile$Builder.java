/*
 * Sets the id and Uri of a ClientFile being built. Each setter calls copyOnWrite before writing,
 * and the message's setter rejects null and marks the field as set. The setters return nothing, so
 * calls cannot chain.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ClientConfigProto$ClientFile$Builder extends GeneratedMessageLite.Builder<ClientConfigProto$ClientFile, ClientConfigProto$ClientFile$Builder> implements MessageLiteOrBuilder {
    public final void setFileId(String str) {
        copyOnWrite();
        ((ClientConfigProto$ClientFile) this.instance).setFileId$1(str);
    }

    public final void setFileUri(String str) {
        copyOnWrite();
        ((ClientConfigProto$ClientFile) this.instance).setFileUri$1(str);
    }

    public ClientConfigProto$ClientFile$Builder(ClientConfigProto$ClientFile instance) {
        super(instance);
    }
}
