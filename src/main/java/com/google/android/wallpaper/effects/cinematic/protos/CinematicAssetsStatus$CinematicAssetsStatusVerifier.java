/*
 * Protobuf enum verifier for CinematicAssetsStatus: 0 to 3 are in range, and any other number,
 * negatives included, is not, because forNumber returns null for it.
 */
package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.Internal;

public final class CinematicAssetsStatus$CinematicAssetsStatusVerifier implements Internal.EnumVerifier {
    public static final CinematicAssetsStatus$CinematicAssetsStatusVerifier INSTANCE = new CinematicAssetsStatus$CinematicAssetsStatusVerifier();

    private CinematicAssetsStatus$CinematicAssetsStatusVerifier() {
    }

    @Override
    public final boolean isInRange(int i) {
        return CinematicAssetsStatus.forNumber(i) != null;
    }
}
