/*
 * Sets the two checksum strings on a data file message under construction, each setter first
 * calling copyOnWrite and then handing the string to the message's own setter.
 */
package com.google.mobiledatadownload.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MetadataProto$DataFile$Builder extends GeneratedMessageLite.Builder<MetadataProto$DataFile, MetadataProto$DataFile$Builder> implements MessageLiteOrBuilder {
    /**
     * The default instance is only a starting point: the first setter's copyOnWrite copies it, so
     * the default itself stays unchanged.
     */
    public MetadataProto$DataFile$Builder(MetadataProto$DataFile defaultInstance) {
        super(defaultInstance);
    }

    public final void setChecksum(String str) {
        copyOnWrite();
        ((MetadataProto$DataFile) this.instance).setChecksum$1(str);
    }

    public final void setDownloadedFileChecksum(String str) {
        copyOnWrite();
        ((MetadataProto$DataFile) this.instance).setDownloadedFileChecksum$1(str);
    }
}
