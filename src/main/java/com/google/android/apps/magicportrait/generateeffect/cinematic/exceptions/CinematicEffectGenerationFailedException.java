package com.google.android.apps.magicportrait.generateeffect.cinematic.exceptions;

/** An exception that will be thrown when cinematic effect generation fails. */
public final class CinematicEffectGenerationFailedException extends RuntimeException {
  /**
   * The message is fixed, so this code is the only detail that tells one failure from another.
   */
  private final int statusCode;

  /**
   * Unchecked, so callers need not declare or catch it.
   */
  public CinematicEffectGenerationFailedException(int statusCode) {
    super("Cannot generate cinematic effect");
    this.statusCode = statusCode;
  }

  public int getStatusCode() {
    return this.statusCode;
  }
}
