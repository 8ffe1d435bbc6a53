/*
 * Protobuf enum verifier for ImageContentType: a number is in range exactly when forNumber maps
 * it, so 0 to 4 pass and 5 fails.
 */
package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.Internal;

public final class ImageContentType$ImageContentTypeVerifier implements Internal.EnumVerifier {
    public static final ImageContentType$ImageContentTypeVerifier INSTANCE = new ImageContentType$ImageContentTypeVerifier();

    private ImageContentType$ImageContentTypeVerifier() {
    }

    @Override
    public final boolean isInRange(int i) {
        return ImageContentType.forNumber(i) != null;
    }
}
