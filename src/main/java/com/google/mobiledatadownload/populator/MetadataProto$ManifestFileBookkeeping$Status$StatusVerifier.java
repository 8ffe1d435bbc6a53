/*
 * Accepts a number for the manifest bookkeeping status only when Status.forNumber maps it to a
 * constant; it holds no state.
 */
package com.google.mobiledatadownload.populator;

import com.google.protobuf.Internal;

public final class MetadataProto$ManifestFileBookkeeping$Status$StatusVerifier implements Internal.EnumVerifier {
    public static final MetadataProto$ManifestFileBookkeeping$Status$StatusVerifier INSTANCE = new MetadataProto$ManifestFileBookkeeping$Status$StatusVerifier();

    /**
     * Private, so INSTANCE is the only verifier.
     */
    private MetadataProto$ManifestFileBookkeeping$Status$StatusVerifier() {
    }

    @Override
    public final boolean isInRange(int number) {
        return MetadataProto$ManifestFileBookkeeping$Status.forNumber(number) != null;
    }
}
