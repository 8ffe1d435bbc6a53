package com.google.android.wallpaper.effects.cinematic.graphics;

import com.google.android.filament.RenderableManager;
import com.google.android.filament.Texture;
import com.google.android.filament.TextureSampler;
import com.google.android.torus.filament.geometry.Geometry;

/**
 * Represents a geometry rendered by Filament rendering engine.
 */
public final class FilamentTexturedGeometry {

  /** It controls which color texture this geometry will use. */
  public Texture texture;
  /** The mesh geometry. */
  public Geometry geometry;
  /** Represents which primitive type to use for the geometry. */
  public RenderableManager.PrimitiveType primitiveType;
  /** Texture sampler. */
  public TextureSampler textureSampler;
  /** Indicates whether the texture is a duplicate. */
  public boolean isDuplicateTexture;
  /** Represents whether this object has been destroyed. */
  public boolean destroyed;
}
