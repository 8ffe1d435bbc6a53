/*
 * Builder for a DeltaFile message with a single mutator for its download URL. copyOnWrite runs
 * before the write, so a message already produced by build is not altered.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DownloadConfigProto$DeltaFile$Builder extends GeneratedMessageLite.Builder<DownloadConfigProto$DeltaFile, DownloadConfigProto$DeltaFile$Builder> implements MessageLiteOrBuilder {
    public final void setUrlToDownload$2(String value) {
        copyOnWrite();
        ((DownloadConfigProto$DeltaFile) this.instance).setUrlToDownload$1$1(value);
    }

    public DownloadConfigProto$DeltaFile$Builder(DownloadConfigProto$DeltaFile instance) {
        super(instance);
    }
}
