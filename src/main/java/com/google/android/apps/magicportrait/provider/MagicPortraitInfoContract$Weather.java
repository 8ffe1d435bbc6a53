package com.google.android.apps.magicportrait.provider;

public abstract class MagicPortraitInfoContract$Weather {
  /**
   * The order of names here is the column order of the returned cursor.
   */
  public static final String[] DEFAULT_PROJECTION = {"weather_type", "foreground_texture", "background_texture"};
  public static final String[] DEFAULT_PROJECTION$1 = {"destination", "thumbnail_uri"};
}
