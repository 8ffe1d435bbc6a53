/*
 * Protobuf lite enum of diff decoder choices; each constant stores its wire number, and getNumber
 * returns it for encoding.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.Internal;

public enum DownloadConfigProto$DeltaFile$DiffDecoder implements Internal.EnumLite {
    UNSPECIFIED(0),
    VC_DIFF(1);

    public final int value;

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }

    DownloadConfigProto$DeltaFile$DiffDecoder(int value) {
        this.value = value;
    }
}
