/*
 * Builder for a ManifestConfig that holds a list of Entry messages. Entries arrive as Entry
 * builders and are built when inserted, and each mutator calls copyOnWrite before changing the
 * wrapped instance.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DownloadConfigProto$ManifestConfig$Builder extends GeneratedMessageLite.Builder<DownloadConfigProto$ManifestConfig, DownloadConfigProto$ManifestConfig$Builder> implements MessageLiteOrBuilder {
    /**
     * Builds the entry builder with build and appends it; a null entry throws
     * NullPointerException.
     */
    public final void addEntry(DownloadConfigProto$ManifestConfig$Entry$Builder entryBuilder) {
        copyOnWrite();
        ((DownloadConfigProto$ManifestConfig) this.instance).addEntry((DownloadConfigProto$ManifestConfig$Entry) entryBuilder.build());
    }

    public final void clearEntry() {
        // copyOnWrite is needed before clearing too; otherwise a ManifestConfig already returned
        // by build would lose its entries.
        copyOnWrite();
        ((DownloadConfigProto$ManifestConfig) this.instance).clearEntry$1();
    }

    public DownloadConfigProto$ManifestConfig$Builder(DownloadConfigProto$ManifestConfig instance) {
        super(instance);
    }
}
