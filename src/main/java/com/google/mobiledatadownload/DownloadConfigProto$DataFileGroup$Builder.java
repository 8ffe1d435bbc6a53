/*
 * Builder for a DataFileGroup message that collects DataFile entries and the owner package. Every
 * mutator runs copyOnWrite before forwarding to the wrapped instance, so messages already built
 * from this builder stay unchanged.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DownloadConfigProto$DataFileGroup$Builder extends GeneratedMessageLite.Builder<DownloadConfigProto$DataFileGroup, DownloadConfigProto$DataFileGroup$Builder> implements MessageLiteOrBuilder {
    /**
     * Builds the given DataFile builder with build and appends the result, keeping insertion
     * order.
     */
    public final void addFile(DownloadConfigProto$DataFile$Builder dataFileBuilder) {
        copyOnWrite();
        ((DownloadConfigProto$DataFileGroup) this.instance).addFile((DownloadConfigProto$DataFile) dataFileBuilder.build());
    }

    public final void clearFile() {
        copyOnWrite();
        ((DownloadConfigProto$DataFileGroup) this.instance).clearFile$1();
    }

    public final void setOwnerPackage$2(String str) {
        copyOnWrite();
        ((DownloadConfigProto$DataFileGroup) this.instance).setOwnerPackage$1$1(str);
    }

    public DownloadConfigProto$DataFileGroup$Builder(DownloadConfigProto$DataFileGroup instance) {
        super(instance);
    }
}
