/*
 * Groups the default column lists of two kinds of cursor: weather rows with a type and two
 * textures, and thumbnail rows with a destination and URI.
 */
package com.google.android.apps.magicportrait.provider;

/** The columns of the cursors that MagicPortraitContentProvider returns. */
public final class MagicPortraitInfoContract {
  public abstract static class Weather {
    public static final String[] DEFAULT_PROJECTION = {"weather_type", "foreground_texture", "background_texture"};
  }

  public abstract static class CurrentThumbnails {
    public static final String[] DEFAULT_PROJECTION = {"destination", "thumbnail_uri"};
  }
}
