/*
 * Builder for a ManifestFileFlag carrying a manifest file URL and a manifest id. Both mutators
 * call copyOnWrite first and then delegate to the wrapped instance.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DownloadConfigProto$ManifestFileFlag$Builder extends GeneratedMessageLite.Builder<DownloadConfigProto$ManifestFileFlag, DownloadConfigProto$ManifestFileFlag$Builder> implements MessageLiteOrBuilder {
    public final void setManifestFileUrl(String str) {
        copyOnWrite();
        ((DownloadConfigProto$ManifestFileFlag) this.instance).setManifestFileUrl$1(str);
    }

    public final void setManifestId() {
        // Takes no argument, so the id written is chosen inside the message class, not by the
        // caller.
        copyOnWrite();
        ((DownloadConfigProto$ManifestFileFlag) this.instance).setManifestId$1();
    }

    public DownloadConfigProto$ManifestFileFlag$Builder(DownloadConfigProto$ManifestFileFlag instance) {
        super(instance);
    }
}
