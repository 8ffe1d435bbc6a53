/*
 * Keeps one shared, reference-counted store of Filament materials and textures loaded from app
 * assets, keyed by asset path in a TreeMap, so repeated requests for a path reuse one engine
 * object. getInstance creates the singleton on its first call and counts every caller.
 * releaseInstance undoes one count, and when the count reaches zero it destroys every stored asset
 * and clears the singleton. Each asset also carries its own count: requestMaterial raises it, and
 * releaseAsset lowers it, destroying and removing the asset at zero.
 */
package com.google.android.wallpaper.effects.cinematic.graphics

import android.content.res.AssetManager
import android.graphics.BitmapFactory
import android.util.Log
import com.google.android.filament.Engine
import com.google.android.filament.Material
import com.google.android.filament.Texture
import com.google.android.filament.android.TextureHelper
import com.google.android.torus.utils.extensions.readAsset
import java.lang.invoke.VarHandle
import java.security.InvalidParameterException
import java.util.TreeMap
import kotlin.math.max

/**
 * A storage class which is holding material and texture to prevent them from being duplicated.
 *
 * <p>To use the holder, request item and release item when not needed. The class is counting
 * instances and it destroys them when the owner release them. If the instance is duplicated, it
 * needs to be released the same way (two instances -> two calls of release)
 */
class RefCountedFilamentAssetsHolder {
  companion object {
    /**
     * Null until the first getInstance call, and null again after the last releaseInstance.
     */
    @JvmStatic var refCountedFilamentAssetsHolder: RefCountedFilamentAssetsHolder? = null

    fun getInstance(
      assetManager: AssetManager,
      engine: Engine,
    ): RefCountedFilamentAssetsHolder {
      // engine and assetManager are taken only from the first call; later calls with other values
      // get the existing holder unchanged.
      if (refCountedFilamentAssetsHolder == null) {
        refCountedFilamentAssetsHolder = RefCountedFilamentAssetsHolder()
        refCountedFilamentAssetsHolder!!.engine = engine
        refCountedFilamentAssetsHolder!!.assetManager = assetManager
        refCountedFilamentAssetsHolder!!.assets = TreeMap<String, RefCountedFilamentAsset>()
      }
      refCountedFilamentAssetsHolder!!.refCount++
      return refCountedFilamentAssetsHolder!!
    }
  }

  lateinit var engine: Engine
  lateinit var assets: TreeMap<String, RefCountedFilamentAsset>

  var refCount = 0

  lateinit var assetManager: AssetManager

  /** Release the instance. */
  fun releaseInstance(force: Boolean) {
    // force drops every outstanding reference at once. Otherwise the count falls by one and never
    // below zero: 2 becomes 1 and nothing is destroyed, while 1 becomes 0 and all assets are
    // destroyed.
    refCount = if (force) 0 else max(refCount - 1, 0)
    if (refCount == 0) {
      assets.forEach { it.value.destroyAsset(engine) }
      assets.clear()
      // The singleton is cleared only if it still points at this holder, so the next getInstance
      // builds a fresh one.
      if (this == refCountedFilamentAssetsHolder) {
        refCountedFilamentAssetsHolder = null
      }
    }
  }

  /** Request new material associated with the string key. */
  fun requestMaterial(assetPath: String): Material {
    val asset: RefCountedFilamentAsset = requestAsset(assetPath, FilamentAssetType.MATERIAL)
    // Counts this caller against the asset; calling releaseAsset with the returned Material undoes
    // it.
    asset.refCount++
    return asset.asset as Material
  }

  fun requestAsset(
    assetPath: String,
    assetType: FilamentAssetType,
  ): RefCountedFilamentAsset {
    // Reuse needs both the same path and the same type. A path stored with another type is
    // destroyed and then overwritten by a newly loaded asset, which starts with refCount 0.
    if (assets.containsKey(assetPath) && assets[assetPath]?.type == assetType) {
      return assets[assetPath]!!
    }
    if (assets.containsKey(assetPath) && assets[assetPath]?.type != assetType) {
      Log.w(
        "RefCountedFilamentAssetsHolder",
        "Asset with type ${assets[assetPath]?.type?.name} already existed; " +
          "destroying previous asset and adding new one with type ${assetType.name}",
      )

      val oldAsset = assets[assetPath]
      oldAsset?.destroyAsset(engine)
    }

    val asset = newFilamentAsset(assetPath, assetType)
    assets[assetPath] = asset
    return asset
  }

  fun newFilamentAsset(
    assetPath: String,
    assetType: FilamentAssetType,
  ): RefCountedFilamentAsset {
    val engine = engine
    val returnAsset = RefCountedFilamentAsset()
    returnAsset.assetPath = assetPath
    returnAsset.type = assetType
    returnAsset.asset =
      when (assetType) {
        FilamentAssetType.MATERIAL -> {
          // Reads the whole compiled material file into a buffer and builds the material from its
          // remaining bytes.
          val buffer = assetManager.readAsset(returnAsset.assetPath)
          com.google.android.filament.Material.Builder()
            .payload(buffer, buffer.remaining())
            .build(engine)
        }
        FilamentAssetType.TEXTURE -> {
          // use closes the stream after decoding; the bitmap is uploaded to mip level 0 of an
          // RGBA8 2D texture of the same size.
          assetManager.open(returnAsset.assetPath).use { stream ->
            val bitmap = BitmapFactory.decodeStream(stream)

            com.google.android.filament.Texture.Builder()
              .width(bitmap.width)
              .height(bitmap.height)
              .sampler(com.google.android.filament.Texture.Sampler.SAMPLER_2D)
              .format(com.google.android.filament.Texture.InternalFormat.RGBA8)
              .build(engine)
              .also { texture -> TextureHelper.setBitmap(engine, texture, 0, bitmap) }
          }
        }
      }
    // Orders the writes to returnAsset's fields before any later store, so a reference handed to
    // another thread does not expose unset lateinit fields.
    VarHandle.storeStoreFence()
    return returnAsset
  }

  /** Release the asset. */
  fun releaseAsset(assetInstance: Any) {
    // Finds the entry by comparing the stored engine object with equals, not by path.
    for ((key, value) in assets) {
      if (value.asset == assetInstance) {
        val engine = engine
        // destroyAsset also resets refCount to 0, so the second check stays true after destruction
        // and the entry gets removed.
        value.refCount = max(value.refCount - 1, 0)
        if (value.refCount == 0) {
          value.destroyAsset(engine)
        }
        if (value.refCount == 0) {
          // Removal during iteration is followed directly by return, so the loop never advances
          // past the removed entry.
          assets.remove(key)
        }
        return
      }
    }
    // Reached when no stored asset matches, including one already destroyed and removed.
    throw InvalidParameterException("Asset is not included in the assets holder.")
  }

  enum class FilamentAssetType {
    MATERIAL,
    TEXTURE,
  }

  class RefCountedFilamentAsset {
    lateinit var asset: Any
    lateinit var assetPath: String
    lateinit var type: FilamentAssetType
    var refCount = 0

    /**
     * Casts asset by its recorded type, so type must match the object that was stored.
     */
    fun destroyAsset(engine: Engine) {
      when (type) {
        FilamentAssetType.MATERIAL ->
          engine.destroyMaterial(asset as Material)
        FilamentAssetType.TEXTURE ->
          engine.destroyTexture(asset as Texture)
      }
      refCount = 0
    }
  }
}
