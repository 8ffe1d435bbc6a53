/*
 * Protobuf enum verifier for ImageFormat, in range exactly when forNumber maps the number; with
 * the current switch, 2 passes and 7 fails.
 */
package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.Internal;

public final class ImageFormat$ImageFormatVerifier implements Internal.EnumVerifier {
    public static final ImageFormat$ImageFormatVerifier INSTANCE = new ImageFormat$ImageFormatVerifier();

    private ImageFormat$ImageFormatVerifier() {
    }

    @Override
    public final boolean isInRange(int i) {
        return ImageFormat.forNumber(i) != null;
    }
}
