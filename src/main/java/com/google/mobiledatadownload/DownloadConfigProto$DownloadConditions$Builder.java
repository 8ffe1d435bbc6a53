/*
 * Builder for DownloadConditions whose only mutator takes no argument and delegates to the
 * instance, so the value it stores comes from the message class rather than the caller.
 * copyOnWrite precedes the write.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DownloadConfigProto$DownloadConditions$Builder extends GeneratedMessageLite.Builder<DownloadConfigProto$DownloadConditions, DownloadConfigProto$DownloadConditions$Builder> implements MessageLiteOrBuilder {
    public final void setDeviceNetworkPolicy() {
        copyOnWrite();
        ((DownloadConfigProto$DownloadConditions) this.instance).setDeviceNetworkPolicy$1();
    }

    public DownloadConfigProto$DownloadConditions$Builder(DownloadConfigProto$DownloadConditions instance) {
        super(instance);
    }
}
