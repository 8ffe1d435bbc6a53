package com.google.android.apps.magicportrait.generateeffect.bgseparation.exceptions;

/**
 * Indicates the reason of failing to separate the background. Each code is one bit of the native
 * status code.
 */
public enum SeparateBackgroundFailedException$Companion$Reason {
    CREATE_BACKGROUND_SEPARATOR_FAILED(1),
    SEPARATE_BACKGROUND_FAILED(2);

    public final int code;

    SeparateBackgroundFailedException$Companion$Reason(int code) {
        this.code = code;
    }
}
