/*
 * Protobuf lite enum with two constants, numbered 0 and 1; getNumber returns the stored number,
 * which is what is encoded.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.Internal;

public enum DownloadConfigProto$DataFile$AndroidSharingType implements Internal.EnumLite {
    UNSUPPORTED(0),
    ANDROID_BLOB_WHEN_AVAILABLE(1);

    public final int value;

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }

    DownloadConfigProto$DataFile$AndroidSharingType(int value) {
        this.value = value;
    }
}
