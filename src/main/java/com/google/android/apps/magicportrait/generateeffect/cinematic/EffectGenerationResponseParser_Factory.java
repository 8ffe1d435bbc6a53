/*
 * Dagger provider whose get() returns a new EffectGenerationResponseParser on each call and needs
 * no dependencies.
 */
package com.google.android.apps.magicportrait.generateeffect.cinematic;

import dagger.internal.Provider;

public final class EffectGenerationResponseParser_Factory implements Provider {
  @Override
  public final Object get() {
    return new EffectGenerationResponseParser();
  }
}
