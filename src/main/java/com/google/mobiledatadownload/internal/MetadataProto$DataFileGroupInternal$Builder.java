/*
 * Builds MetadataProto$DataFileGroupInternal messages by passing each change to a mutator method
 * on the held message instance. Every method calls copyOnWrite first, then casts this.instance to
 * the message type and calls the matching $1 method. The builder itself keeps no fields of its
 * own; all state lives in that instance.
 */
package com.google.mobiledatadownload.internal;

import com.google.common.collect.ImmutableList;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MetadataProto$DataFileGroupInternal$Builder extends GeneratedMessageLite.Builder<MetadataProto$DataFileGroupInternal, MetadataProto$DataFileGroupInternal$Builder> implements MessageLiteOrBuilder {
    public MetadataProto$DataFileGroupInternal$Builder(MetadataProto$DataFileGroupInternal generatedMessageLite) {
        super(generatedMessageLite);
    }

    public final void setBookkeeping(MetadataProto$DataFileGroupBookkeeping metadataProto$DataFileGroupBookkeeping) {
        // copyOnWrite must run before the mutation. It gives the builder its own copy of the
        // message when needed, so a message already returned by build, or the default instance, is
        // left unchanged.
        copyOnWrite();
        ((MetadataProto$DataFileGroupInternal) this.instance).setBookkeeping$1(metadataProto$DataFileGroupBookkeeping);
    }

    public final void addAllFile(ImmutableList immutableList) {
        copyOnWrite();
        ((MetadataProto$DataFileGroupInternal) this.instance).addAllFile$1$1(immutableList);
    }

    public final void clearFile$2() {
        copyOnWrite();
        ((MetadataProto$DataFileGroupInternal) this.instance).clearFile$1$1();
    }

    public final void setBookkeeping(MetadataProto$DataFileGroupBookkeeping$Builder metadataProto$DataFileGroupBookkeeping$Builder) {
        // Same as the other overload, but it first turns the nested builder into a message with
        // build.
        copyOnWrite();
        ((MetadataProto$DataFileGroupInternal) this.instance).setBookkeeping$1((MetadataProto$DataFileGroupBookkeeping) metadataProto$DataFileGroupBookkeeping$Builder.build());
    }

    public final void setIsolatedDirectoryRoot(String str) {
        copyOnWrite();
        ((MetadataProto$DataFileGroupInternal) this.instance).setIsolatedDirectoryRoot$1(str);
    }
}
