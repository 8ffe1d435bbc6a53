/*
 * Protobuf lite enum with two activation conditions, numbered 0 and 1; getNumber exposes the
 * stored number used in the serialized message.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.Internal;

public enum DownloadConfigProto$DownloadConditions$ActivatingCondition implements Internal.EnumLite {
    ALWAYS_ACTIVATED(0),
    DEVICE_ACTIVATED(1);

    public final int value;

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }

    DownloadConfigProto$DownloadConditions$ActivatingCondition(int value) {
        this.value = value;
    }
}
