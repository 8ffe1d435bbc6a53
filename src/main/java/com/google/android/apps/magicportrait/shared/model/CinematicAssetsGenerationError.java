/*
 * Enumerates five asset-generation error values as plain constants that hold no fields.
 */
package com.google.android.apps.magicportrait.shared.model;

public enum CinematicAssetsGenerationError {
    NONE(),
    IMAGE_NOT_SUITABLE(),
    TRY_AGAIN_LATER(),
    FAILED_TO_GENERATE(),
    UNEXPECTED();

    CinematicAssetsGenerationError() {
    }
}
