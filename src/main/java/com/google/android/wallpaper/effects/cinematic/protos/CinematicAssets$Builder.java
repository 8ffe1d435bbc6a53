/*
 * Mutable builder for a CinematicAssets message. Each setter first calls copyOnWrite, so a message
 * already returned by build() stays unchanged. It then passes the builder's instance to a static
 * setter on CinematicAssets, which stores the value and sets that field's presence bit. Getters
 * read that same instance, so they reflect every earlier setter call.
 */
package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CinematicAssets$Builder extends GeneratedMessageLite.Builder<CinematicAssets, CinematicAssets$Builder> implements MessageLiteOrBuilder
{
  /**
   * Appends every element in iteration order. CinematicAssets first swaps an unmodifiable list for
   * a mutable copy, so the existing elements are kept.
   */
  public final void addAllCameraAnimation(Iterable<? extends CameraAnimation> iterable) {
    copyOnWrite();
    CinematicAssets.addAllCameraAnimation((CinematicAssets)this.instance, iterable);
  }

  /**
   * Builds the given builder at once, so later changes to that builder do not reach the stored
   * animation.
   */
  public final void addCameraAnimation(CameraAnimation$Builder builder) {
    copyOnWrite();
    CinematicAssets.addCameraAnimation((CinematicAssets)this.instance, (CameraAnimation)builder.build());
  }

  public final void addTexturedMeshes(TexturedMesh mesh) {
    copyOnWrite();
    CinematicAssets.addTexturedMeshes((CinematicAssets)this.instance, mesh);
  }

  public final CinematicAssets$Builder setAssetsId(int assetsId) {
    copyOnWrite();
    CinematicAssets.setAssetsId((CinematicAssets)this.instance, assetsId);
    return this;
  }

  public final void setDisparity(CinematicImage image) {
    copyOnWrite();
    CinematicAssets.setDisparity((CinematicAssets)this.instance, image);
  }

  public final CinematicAssets$Builder setImageContentType(ImageContentType type) {
    copyOnWrite();
    CinematicAssets.setImageContentType((CinematicAssets)this.instance, type);
    return this;
  }

  public final void setMask(CinematicImage image) {
    copyOnWrite();
    CinematicAssets.setMask((CinematicAssets)this.instance, image);
  }

  public final CinematicAssets$Builder setStatus(CinematicAssetsStatus status) {
    copyOnWrite();
    CinematicAssets.setStatus((CinematicAssets)this.instance, status);
    return this;
  }

  /**
   * Replaces the mesh at index rather than appending, so index must name an existing element.
   */
  public final CinematicAssets$Builder setTexturedMeshes(int index, TexturedMesh$Builder builder) {
    copyOnWrite();
    CinematicAssets.setTexturedMeshes((CinematicAssets)this.instance, index, (TexturedMesh)builder.build());
    return this;
  }

  /**
   * A null size throws NullPointerException from the check inside
   * CinematicAssets.setWallpaperImageSize.
   */
  public final CinematicAssets$Builder setWallpaperImageSize(ImageSize size) {
    copyOnWrite();
    CinematicAssets.setWallpaperImageSize((CinematicAssets)this.instance, size);
    return this;
  }

  public final CinematicAssets$Builder setWallpaperImageSize(ImageSize$Builder builder) {
    return setWallpaperImageSize(builder.build());
  }

  public final int getAssetsId() {
    return ((CinematicAssets)this.instance).getAssetsId();
  }

  /**
   * Never returns null: an unset disparity reads as CinematicImage's default instance.
   */
  public final CinematicImage getDisparity() {
    return ((CinematicAssets)this.instance).getDisparity();
  }

  /**
   * A stored number that ImageContentType does not recognise reads as UNKNOWN.
   */
  public final ImageContentType getImageContentType() {
    return ((CinematicAssets)this.instance).getImageContentType();
  }

  public final CinematicImage getMask() {
    return ((CinematicAssets)this.instance).getMask();
  }

  /**
   * A status number that CinematicAssetsStatus does not recognise reads as ALL_OK.
   */
  public final CinematicAssetsStatus getStatus() {
    return ((CinematicAssets)this.instance).getStatus();
  }

  public final ImageSize getWallpaperImageSize() {
    return ((CinematicAssets)this.instance).getWallpaperImageSize();
  }

  public CinematicAssets$Builder(CinematicAssets defaultInstance) {
    super(defaultInstance);
  }
}
