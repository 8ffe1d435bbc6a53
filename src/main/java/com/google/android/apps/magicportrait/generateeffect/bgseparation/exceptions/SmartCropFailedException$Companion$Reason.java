package com.google.android.apps.magicportrait.generateeffect.bgseparation.exceptions;

/**
 * Indicates the reason of failing to smart crop. Each code is one bit of the native status code.
 */
public enum SmartCropFailedException$Companion$Reason {
    ERROR_SMART_CROP_FAILED(1);

    public final int code;

    SmartCropFailedException$Companion$Reason(int code) {
        this.code = code;
    }
}
