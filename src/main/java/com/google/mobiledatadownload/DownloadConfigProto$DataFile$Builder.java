/*
 * Mutable builder for a DataFile message. Each method first calls copyOnWrite and then forwards to
 * the matching mutator on the wrapped instance, so edits never reach a message already returned by
 * build.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DownloadConfigProto$DataFile$Builder extends GeneratedMessageLite.Builder<DownloadConfigProto$DataFile, DownloadConfigProto$DataFile$Builder> implements MessageLiteOrBuilder {
    public final void addDeltaFile(DownloadConfigProto$DeltaFile deltaFile) {
        // The delta file is passed to the instance as a finished message, unlike the group and
        // manifest builders, which take builders.
        copyOnWrite();
        ((DownloadConfigProto$DataFile) this.instance).addDeltaFile$1(deltaFile);
    }

    public final void clearDeltaFile() {
        copyOnWrite();
        ((DownloadConfigProto$DataFile) this.instance).clearDeltaFile$1();
    }

    public final void setUrlToDownload(String str) {
        copyOnWrite();
        ((DownloadConfigProto$DataFile) this.instance).setUrlToDownload$1(str);
    }

    public DownloadConfigProto$DataFile$Builder(DownloadConfigProto$DataFile instance) {
        super(instance);
    }
}
