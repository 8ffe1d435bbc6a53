/*
 * Protobuf lite enum of three reader scopes numbered 0, 1 and 2; getNumber returns the stored
 * number used when the enum is encoded.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.Internal;

public enum DownloadConfigProto$DataFileGroup$AllowedReaders implements Internal.EnumLite {
    ALL_GOOGLE_APPS(0),
    ONLY_GOOGLE_PLAY_SERVICES(1),
    ALL_APPS(2);

    public final int value;

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }

    DownloadConfigProto$DataFileGroup$AllowedReaders(int value) {
        this.value = value;
    }
}
