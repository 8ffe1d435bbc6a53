package com.google.android.apps.magicportrait.generateeffect.bgseparation.exceptions;

import static java.util.Objects.requireNonNull;

/** Exception thrown when separate background fails. */
public final class SeparateBackgroundFailedException extends RuntimeException {
  public final SeparateBackgroundFailedException$Companion$Reason reason;
  
  /**
   * Constructor.
   *
   * @param reason the reason.
   */
  public SeparateBackgroundFailedException(SeparateBackgroundFailedException$Companion$Reason reason) {
    // A null reason fails here with a NullPointerException, so the field is never null. The
    // exception message stays null.
    this.reason = requireNonNull(reason);
  }
}
