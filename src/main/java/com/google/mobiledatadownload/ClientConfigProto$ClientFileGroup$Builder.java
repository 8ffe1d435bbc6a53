/*
 * Builds a client file group by appending files to the message under construction; addFile$1
 * rejects a null file with a NullPointerException.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ClientConfigProto$ClientFileGroup$Builder extends GeneratedMessageLite.Builder<ClientConfigProto$ClientFileGroup, ClientConfigProto$ClientFileGroup$Builder> implements MessageLiteOrBuilder {
    public final void addFile(ClientConfigProto$ClientFile value) {
        // copyOnWrite must run before the cast, since it may replace this.instance with a private
        // copy that the append then changes.
        copyOnWrite();
        ((ClientConfigProto$ClientFileGroup) this.instance).addFile$1(value);
    }

    public ClientConfigProto$ClientFileGroup$Builder(ClientConfigProto$ClientFileGroup instance) {
        super(instance);
    }
}
