package com.google.mobiledatadownload.populator;

import com.google.protobuf.Internal;

/** Enum for the status of the manifest file. */
public enum MetadataProto$ManifestFileBookkeeping$Status implements Internal.EnumLite {
    INVALID(0),
    /** The manifest file has not being downloaded yet. */
    PENDING(1),
    DOWNLOADED(2),
    COMMITTED(3);
    public final int value;

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }

    MetadataProto$ManifestFileBookkeeping$Status(int value) {
        this.value = value;
    }

    public static MetadataProto$ManifestFileBookkeeping$Status forNumber(int number) {
        // Numbers outside 0 to 3 give null; getStatus maps that null to INVALID.
        return number != 0 ? number != 1 ? number != 2 ? number != 3 ? null : COMMITTED : DOWNLOADED : PENDING : INVALID;
    }
}
