package com.google.android.apps.magicportrait.generateeffect.bgseparation.exceptions;

import static java.util.Objects.requireNonNull;

/** Exception thrown when Smartcrop fails. */
public final class SmartCropFailedException extends RuntimeException {
  public final SmartCropFailedException$Companion$Reason reason;
  
  /**
   * Constructor.
   *
   * @param reason the reason.
   */
  public SmartCropFailedException(SmartCropFailedException$Companion$Reason reason) {
    // A null reason throws a NullPointerException here, so reason is never null. No message text
    // is set.
    this.reason = requireNonNull(reason);
  }
}
