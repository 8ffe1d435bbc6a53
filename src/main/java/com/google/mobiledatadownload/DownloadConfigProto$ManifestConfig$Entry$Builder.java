/*
 * Builder for a ManifestConfig Entry that stores one DataFileGroup. The group is taken as a
 * builder and built at call time, which chains the DataFile, DataFileGroup and Entry builders into
 * one nested message.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DownloadConfigProto$ManifestConfig$Entry$Builder extends GeneratedMessageLite.Builder<DownloadConfigProto$ManifestConfig$Entry, DownloadConfigProto$ManifestConfig$Entry$Builder> implements MessageLiteOrBuilder {
    public final void setDataFileGroup(DownloadConfigProto$DataFileGroup$Builder dataFileGroupBuilder) {
        copyOnWrite();
        ((DownloadConfigProto$ManifestConfig$Entry) this.instance).setDataFileGroup((DownloadConfigProto$DataFileGroup) dataFileGroupBuilder.build());
    }

    public DownloadConfigProto$ManifestConfig$Entry$Builder(DownloadConfigProto$ManifestConfig$Entry instance) {
        super(instance);
    }
}
