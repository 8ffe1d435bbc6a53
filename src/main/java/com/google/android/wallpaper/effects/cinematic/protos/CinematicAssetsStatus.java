/*
 * Protobuf enum for the check result of cinematic assets, with wire numbers 0 to 3 stored in
 * value. forNumber and getNumber convert between constants and numbers, and internalGetVerifier
 * hands protobuf the shared verifier.
 */
package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.Internal;

public enum CinematicAssetsStatus implements Internal.EnumLite {
    ALL_OK(0),
    INVALID_CAMERA_ATTRIBUTES(1),
    INVALID_MESHES(2),
    INVALID_CAMERA_ATTRIBUTES_AND_MESHES(3);

    private final int value;

    CinematicAssetsStatus(int i) {
        this.value = i;
    }

    public static CinematicAssetsStatus forNumber(int i) {
        switch (i) {
            case 0:
                return ALL_OK;
            case 1:
                return INVALID_CAMERA_ATTRIBUTES;
            case 2:
                return INVALID_MESHES;
            case 3:
                return INVALID_CAMERA_ATTRIBUTES_AND_MESHES;
            // Unknown numbers give null instead of throwing, and the verifier treats that null as
            // out of range.
            default:
                return null;
        }
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return CinematicAssetsStatus$CinematicAssetsStatusVerifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
