/*
 * Lists the storage policies a download may follow, each tied to its wire number, and maps numbers
 * back to constants. The shared verifier with classId 7 calls forNumber and treats null as an
 * unknown value.
 */
package com.google.mobiledatadownload.internal;

import com.google.protobuf.Internal;

public enum MetadataProto$DownloadConditions$DeviceStoragePolicy implements Internal.EnumLite {
    BLOCK_DOWNLOAD_IN_LOW_STORAGE(0),
    BLOCK_DOWNLOAD_LOWER_THRESHOLD(1),
    EXTREMELY_LOW_THRESHOLD(2);

    public final int value;

    MetadataProto$DownloadConditions$DeviceStoragePolicy(int value) {
        this.value = value;
    }

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }

    public static MetadataProto$DownloadConditions$DeviceStoragePolicy forNumber(int number) {
        switch (number) {
            case 0:
                return BLOCK_DOWNLOAD_IN_LOW_STORAGE;
            case 1:
                return BLOCK_DOWNLOAD_LOWER_THRESHOLD;
            case 2:
                return EXTREMELY_LOW_THRESHOLD;
            default:
                // Any number outside 0 to 2 gives null; for example forNumber(-1) returns null.
                return null;
        }
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        // The verifier's default branch calls forNumber here, so both accept the same numbers.
        return MetadataProto$FileStatus$FileStatusVerifier.DEVICE_STORAGE_POLICY_VERIFIER;
    }
}
