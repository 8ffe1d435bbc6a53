package com.google.android.apps.magicportrait.generateeffect.bgseparation.exceptions;

/**
 * Indicates the reason of failing to create the native BG separator.
 */
public enum CreateNativeBGSeparatorFailedException$Companion$Reason {
    /**
     * This value is the only detail the exception carries, because it sets no message text.
     */
    UNSATISFIED_LINK_ERROR,
    NATIVE_ON_LOAD_FAILED,
}
