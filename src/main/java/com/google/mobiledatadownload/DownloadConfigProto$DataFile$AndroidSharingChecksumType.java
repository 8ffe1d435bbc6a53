/*
 * Protobuf lite enum whose constants each hold the fixed wire number that getNumber reports when
 * the field is serialized.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.Internal;

public enum DownloadConfigProto$DataFile$AndroidSharingChecksumType implements Internal.EnumLite {
    NOT_SET(0),
    SHA2_256(1);

    public final int value;

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }

    DownloadConfigProto$DataFile$AndroidSharingChecksumType(int value) {
        this.value = value;
    }
}
