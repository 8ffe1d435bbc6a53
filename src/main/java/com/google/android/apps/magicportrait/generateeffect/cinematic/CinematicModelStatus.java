package com.google.android.apps.magicportrait.generateeffect.cinematic;

/**
 * The defined status of the model to be used by generating cinematic effects.
 */
public enum CinematicModelStatus {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal().
     */
    DOWNLOADED,
    IS_DOWNLOADING,
    FG_DOWNLOAD_AVAILABLE,
    FG_DOWNLOAD_NOT_AVAILABLE,
    FAILED,
    UNEXPECTED_STATUS,
}
