/*
 * Fills in a manifest file's URL and status on the bookkeeping message being built; each setter
 * calls copyOnWrite before handing its value to the message, so a message already built keeps its
 * values.
 */
package com.google.mobiledatadownload.populator;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MetadataProto$ManifestFileBookkeeping$Builder extends GeneratedMessageLite.Builder<MetadataProto$ManifestFileBookkeeping, MetadataProto$ManifestFileBookkeeping$Builder> implements MessageLiteOrBuilder {
    public MetadataProto$ManifestFileBookkeeping$Builder(MetadataProto$ManifestFileBookkeeping defaultInstance) {
        super(defaultInstance);
    }

    public final void setManifestFileUrl(String str) {
        // copyOnWrite must precede the cast, because it may swap this.instance for a new copy.
        copyOnWrite();
        ((MetadataProto$ManifestFileBookkeeping) this.instance).setManifestFileUrl$1$1(str);
    }

    public final void setStatus(MetadataProto$ManifestFileBookkeeping$Status status) {
        copyOnWrite();
        ((MetadataProto$ManifestFileBookkeeping) this.instance).setStatus$1(status);
    }
}
