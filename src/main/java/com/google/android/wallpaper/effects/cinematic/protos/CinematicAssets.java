package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;

public final class CinematicAssets extends GeneratedMessageLite<CinematicAssets, CinematicAssets$Builder> implements MessageLiteOrBuilder {
  public static final int ASSETS_ID_FIELD_NUMBER = 8;
  public static final int CAMERA_ANIMATION_FIELD_NUMBER = 2;
  private static final CinematicAssets DEFAULT_INSTANCE;
  public static final int DISPARITY_FIELD_NUMBER = 6;
  public static final int IMAGE_CONTENT_TYPE_FIELD_NUMBER = 3;
  public static final int MASK_FIELD_NUMBER = 7;
  private static volatile Parser PARSER = null;
  public static final int STATUS_FIELD_NUMBER = 5;
  public static final int TEXTURED_MESHES_FIELD_NUMBER = 1;
  public static final int WALLPAPER_IMAGE_SIZE_FIELD_NUMBER = 4;
  private int assetsId_;
  private int bitField0_;
  private CinematicImage disparity_;
  private int imageContentType_;
  private CinematicImage mask_;
  private byte memoizedIsInitialized = 2;
  private Internal.ProtobufList cameraAnimation_ = emptyProtobufList();
  private int status_;
  private Internal.ProtobufList texturedMeshes_ = emptyProtobufList();
  private ImageSize wallpaperImageSize_;

  public static void addAllCameraAnimation(CinematicAssets assets, Iterable iterable) {
    Internal.ProtobufList list = assets.cameraAnimation_;
    if (!list.isModifiable())
      assets.cameraAnimation_ = GeneratedMessageLite.mutableCopy(list);
    AbstractMessageLite.addAll(iterable, assets.cameraAnimation_);
  }

  public static void addCameraAnimation(CinematicAssets assets, CameraAnimation animation) {
    assets.getClass();
    animation.getClass();
    Internal.ProtobufList list = assets.cameraAnimation_;
    if (!list.isModifiable())
      assets.cameraAnimation_ = GeneratedMessageLite.mutableCopy(list);
    assets.cameraAnimation_.add(animation);
  }

  public static void addTexturedMeshes(CinematicAssets assets, TexturedMesh mesh) {
    assets.getClass();
    Internal.ProtobufList list = assets.texturedMeshes_;
    if (!list.isModifiable())
      assets.texturedMeshes_ = GeneratedMessageLite.mutableCopy(list);
    assets.texturedMeshes_.add(mesh);
  }

  public static void setAssetsId(CinematicAssets assets, int assetsId) {
    assets.bitField0_ |= 32;
    assets.assetsId_ = assetsId;
  }

  public static void setDisparity(CinematicAssets assets, CinematicImage disparity) {
    assets.getClass();
    assets.disparity_ = disparity;
    assets.bitField0_ |= 8;
  }

  public static void setImageContentType(CinematicAssets assets, ImageContentType type) {
    assets.getClass();
    assets.imageContentType_ = type.getNumber();
    assets.bitField0_ |= 1;
  }

  public static void setMask(CinematicAssets assets, CinematicImage mask) {
    assets.getClass();
    assets.mask_ = mask;
    assets.bitField0_ |= 16;
  }

  public static void setStatus(CinematicAssets assets, CinematicAssetsStatus status) {
    assets.getClass();
    assets.status_ = status.getNumber();
    assets.bitField0_ |= 4;
  }

  public static void setTexturedMeshes(CinematicAssets assets, int index, TexturedMesh mesh) {
    assets.getClass();
    mesh.getClass();
    Internal.ProtobufList list = assets.texturedMeshes_;
    if (!list.isModifiable())
      assets.texturedMeshes_ = GeneratedMessageLite.mutableCopy(list);
    assets.texturedMeshes_.set(index, mesh);
  }

  public static void setWallpaperImageSize(CinematicAssets assets, ImageSize wallpaperImageSize) {
    assets.getClass();
    wallpaperImageSize.getClass();
    assets.wallpaperImageSize_ = wallpaperImageSize;
    assets.bitField0_ |= 2;
  }

  public static CinematicAssets$Builder newBuilder() {
    return (CinematicAssets$Builder)DEFAULT_INSTANCE.createBuilder();
  }

  public static CinematicAssets$Builder newBuilder(CinematicAssets assets) {
    return (CinematicAssets$Builder)DEFAULT_INSTANCE
      .createBuilder(assets);
  }

  public static CinematicAssets parseFrom(InputStream stream) {
    try {
      return
        (CinematicAssets)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal())
    {
    default:
      throw new UnsupportedOperationException();
    case 5:
      return DEFAULT_INSTANCE;
    case 4:
      return new CinematicAssets$Builder(DEFAULT_INSTANCE);
    case 2:
      Object[] objects = new Object[13];
      objects[0] = "bitField0_";
      objects[1] = "texturedMeshes_";
      objects[2] = TexturedMesh.class;
      objects[3] = "cameraAnimation_";
      objects[4] = CameraAnimation.class;
      objects[5] = "imageContentType_";
      objects[6] = ImageContentType$ImageContentTypeVerifier.INSTANCE;
      objects[7] = "wallpaperImageSize_";
      objects[8] = "status_";
      objects[9] = CinematicAssetsStatus$CinematicAssetsStatusVerifier.INSTANCE;
      objects[10] = "disparity_";
      objects[11] = "mask_";
      objects[12] = "assetsId_";
      return newMessageInfo(DEFAULT_INSTANCE, "\u0001\b\0\u0001\u0001\b\b\0\u0002\u0007\u0001\u041b\u0002\u041b\u0003\u1d0c\0\u0004\u1509\u0001\u0005\u180c\u0002\u0006\u1409\u0003\u0007\u1409\u0004\b\u1504\u0005", objects);
    case 3:
      return new CinematicAssets();
    case 0:
      return Byte.valueOf(this.memoizedIsInitialized);
    case 1:
      int i;
      if (arg0 == null) {
        i = 0;
      } else {
        i = 1;
      }

      this.memoizedIsInitialized = ((byte)i);
      return null;
    case 6:
      Parser parser = PARSER;
      if (parser == null) {
        synchronized (CinematicAssets.class) {
          parser = PARSER;
          if (parser == null) {
            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);

            PARSER = parser;

          }

        }

      }

      return parser;
    }
  }

  public final int getAssetsId() {
    return this.assetsId_;
  }

  public final java.util.List<CameraAnimation> getCameraAnimationList() {
    return this.cameraAnimation_;
  }

  public final CinematicImage getDisparity() {
    CinematicImage disparity = this.disparity_;
    return disparity == null ? CinematicImage.getDefaultInstance() : disparity;
  }

  public final ImageContentType getImageContentType() {
    ImageContentType type = ImageContentType.forNumber(this.imageContentType_);
    return type == null ? ImageContentType.UNKNOWN : type;
  }

  public final CinematicImage getMask() {
    CinematicImage mask = this.mask_;
    return mask == null ? CinematicImage.getDefaultInstance() : mask;
  }

  public final CinematicAssetsStatus getStatus() {
    CinematicAssetsStatus status = CinematicAssetsStatus.forNumber(this.status_);
    if (status == null)
      status = CinematicAssetsStatus.ALL_OK;

    return status;
  }

  public final TexturedMesh getTexturedMeshes(int index) {
    return (TexturedMesh)this.texturedMeshes_.get(index);
  }

  public final java.util.List<TexturedMesh> getTexturedMeshesList() {
    return this.texturedMeshes_;
  }

  public final ImageSize getWallpaperImageSize() {
    ImageSize size = this.wallpaperImageSize_;
    return size == null ? ImageSize.getDefaultInstance() : size;
  }

  // Rethrows any throwable without declaring it as checked.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static
  {
    CinematicAssets defaultInstance = new CinematicAssets();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(CinematicAssets.class, defaultInstance);
  }
}
