/*
 * Protobuf lite enum of three storage policies numbered 0 to 2; getNumber returns the stored
 * number, so reordering the constants does not change how each is encoded.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.Internal;

public enum DownloadConfigProto$DownloadConditions$DeviceStoragePolicy implements Internal.EnumLite {
    BLOCK_DOWNLOAD_IN_LOW_STORAGE(0),
    BLOCK_DOWNLOAD_LOWER_THRESHOLD(1),
    EXTREMELY_LOW_THRESHOLD(2);

    public final int value;

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }

    DownloadConfigProto$DownloadConditions$DeviceStoragePolicy(int value) {
        this.value = value;
    }
}
