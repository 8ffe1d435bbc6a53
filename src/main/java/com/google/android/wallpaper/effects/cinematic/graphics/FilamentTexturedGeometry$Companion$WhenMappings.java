/*
 * Builds one lookup table for each mesh layout enum, indexed by a constant's ordinal. Only ordinal
 * 1 maps to 1, and every other ordinal keeps Java's default 0, which sets that one layout apart
 * from the rest.
 */
package com.google.android.wallpaper.effects.cinematic.graphics;

import com.google.android.wallpaper.effects.cinematic.protos.TexturedMesh$IndicesLayoutType;
import com.google.android.wallpaper.effects.cinematic.protos.TexturedMesh$VerticesLayoutType;

/** Maps layout enum ordinals to the cases handled by the companion. */
public abstract class FilamentTexturedGeometry$Companion$WhenMappings {
  public static final int[] $EnumSwitchMapping$0;
  public static final int[] $EnumSwitchMapping$1;

  static {
    // Sized to the enum's value count, so every ordinal is a valid index.
    int[] verticesMapping = new int[TexturedMesh$VerticesLayoutType.values().length];
    try {
      verticesMapping[1] = 1;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = verticesMapping;
    int[] indicesMapping = new int[TexturedMesh$IndicesLayoutType.values().length];
    try {
      indicesMapping[1] = 1;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$1 = indicesMapping;
  }
}
