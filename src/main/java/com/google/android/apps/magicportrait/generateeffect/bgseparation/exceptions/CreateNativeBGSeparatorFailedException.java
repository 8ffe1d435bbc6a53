package com.google.android.apps.magicportrait.generateeffect.bgseparation.exceptions;

/**
 * Exception thrown when create native BG separator fails.
 */
public final class CreateNativeBGSeparatorFailedException extends RuntimeException {
    /**
     * Stored as given with no null check, so it can be null. No message is passed on, so
     * getMessage() returns null.
     */
    public final CreateNativeBGSeparatorFailedException$Companion$Reason reason;

    /**
     * Constructor.
     *
     * @param reason the reason.
     */
    public CreateNativeBGSeparatorFailedException(CreateNativeBGSeparatorFailedException$Companion$Reason reason) {
        this.reason = reason;
    }
}
