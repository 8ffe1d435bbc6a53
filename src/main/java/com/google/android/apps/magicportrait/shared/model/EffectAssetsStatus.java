/*
 * Enumerates three asset status values; the constants hold no fields.
 */
package com.google.android.apps.magicportrait.shared.model;

public enum EffectAssetsStatus {
    NOT_AVAILABLE(),
    GENERATING(),
    AVAILABLE();

    EffectAssetsStatus() {
    }
}
