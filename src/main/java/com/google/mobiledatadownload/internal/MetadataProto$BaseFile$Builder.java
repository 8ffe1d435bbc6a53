package com.google.mobiledatadownload.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * One builder class serves the internal messages that have no builder of their own: classId is 0
 * for BaseFile, 1 for DeltaFile and 3 for DownloadConditions.
 */
public final class MetadataProto$BaseFile$Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final byte classId;

    public MetadataProto$BaseFile$Builder(GeneratedMessageLite defaultInstance, byte classId) {
        super(defaultInstance);
        this.classId = classId;
    }
}
