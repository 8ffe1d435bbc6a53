/*
 * Enum whose constants carry the fixed wire numbers 0, 1 and 2. getNumber returns the stored
 * number, and forNumber maps a number back to its constant.
 */
package com.google.mobiledatadownload.internal;

import com.google.protobuf.Internal;

public enum MetadataProto$DataFileGroupInternal$AllowedReaders implements Internal.EnumLite {
    ALL_GOOGLE_APPS(0),
    ONLY_GOOGLE_PLAY_SERVICES(1),
    ALL_APPS(2);
    
    public final int value;

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }

    public static MetadataProto$DataFileGroupInternal$AllowedReaders forNumber(int i) {
        if (i == 0) {
            return ALL_GOOGLE_APPS;
        }
        if (i == 1) {
            return ONLY_GOOGLE_PLAY_SERVICES;
        }
        // Any number outside 0 to 2, such as 3 or -1, yields null, so callers must handle that
        // case.
        if (i != 2) {
            return null;
        }
        return ALL_APPS;
    }

    MetadataProto$DataFileGroupInternal$AllowedReaders(int i) {
        this.value = i;
    }
}
