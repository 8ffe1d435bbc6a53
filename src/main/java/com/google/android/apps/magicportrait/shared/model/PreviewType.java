/*
 * Enumerates three preview kinds as plain constants without fields.
 */
package com.google.android.apps.magicportrait.shared.model;

public enum PreviewType {
    WALLPAPER(),
    CINEMATIC(),
    VIDEO();

    PreviewType() {
    }
}
