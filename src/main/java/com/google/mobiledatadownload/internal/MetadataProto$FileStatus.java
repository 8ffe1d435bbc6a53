/*
 * Gives a file's download state four wire numbers, 0 to 3, and maps a number back to its constant.
 * forNumber returns null for anything else, which the verifier with classId 0 turns into a
 * rejection.
 */
package com.google.mobiledatadownload.internal;

import com.google.protobuf.Internal;

public enum MetadataProto$FileStatus implements Internal.EnumLite {
    NONE(0),
    DOWNLOAD_IN_PROGRESS(1),
    DOWNLOAD_COMPLETE(2),
    DOWNLOAD_FAILED(3);

    public final int value;

    MetadataProto$FileStatus(int value) {
        this.value = value;
    }

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }

    public static MetadataProto$FileStatus forNumber(int number) {
        switch (number) {
            case 0:
                return NONE;
            case 1:
                return DOWNLOAD_IN_PROGRESS;
            case 2:
                return DOWNLOAD_COMPLETE;
            case 3:
                return DOWNLOAD_FAILED;
            default:
                // For example forNumber(4) or forNumber(-1) returns null.
                return null;
        }
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        // The same INSTANCE is what SharedFile registers for its fileStatus_ field, so parsing and
        // this method accept the same numbers.
        return MetadataProto$FileStatus$FileStatusVerifier.INSTANCE;
    }
}
