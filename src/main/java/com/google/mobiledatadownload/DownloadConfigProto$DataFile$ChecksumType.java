/*
 * Protobuf lite enum of three checksum choices; each constant keeps its wire number, 0 to 2, and
 * getNumber returns it unchanged.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.Internal;

public enum DownloadConfigProto$DataFile$ChecksumType implements Internal.EnumLite {
    DEFAULT(0),
    NONE(1),
    SHA256(2);

    public final int value;

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }

    DownloadConfigProto$DataFile$ChecksumType(int value) {
        this.value = value;
    }
}
