package com.google.android.apps.magicportrait.assets;

import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType;

/**
 * Key pairing an assets id with an effect type. Equality and hash use both fields, so it can key
 * maps and sets.
 */
public final class StoredAssetsEntry {

  public final int assetsId;
  public final WallpaperEffectType effectType;

  public StoredAssetsEntry(int assetsId, WallpaperEffectType effectType) {
    this.assetsId = assetsId;
    this.effectType = effectType;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof StoredAssetsEntry)) {
      return false;
    }
    StoredAssetsEntry that = (StoredAssetsEntry) other;
    if (assetsId != that.assetsId) {
      return false;
    }
    if (effectType != that.effectType) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = assetsId;
    // effectType must not be null, or hashCode throws.
    result = 31 * result + effectType.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "StoredAssetsEntry(assetsId=" + assetsId + ", effectType=" + effectType + ")";
  }
}
