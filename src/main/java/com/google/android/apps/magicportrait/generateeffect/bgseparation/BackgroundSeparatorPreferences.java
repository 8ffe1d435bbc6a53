package com.google.android.apps.magicportrait.generateeffect.bgseparation;

import android.content.Context;

/**
 * Holds only a Context; the segmenter factory passes it through as generateEffectPreferences.
 */
public final class BackgroundSeparatorPreferences {

  public Context context;

}
