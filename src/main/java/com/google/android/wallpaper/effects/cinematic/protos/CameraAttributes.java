package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protocol Buffer type describing an individual camera keyframe.
 */
public final class CameraAttributes extends GeneratedMessageLite<CameraAttributes, CameraAttributes$Builder> implements MessageLiteOrBuilder {
  private int bitField0_;
  public static final int ANCHOR_POINT_IN_WORLD_SPACE_FIELD_NUMBER = 1;
  private Internal.FloatList anchorPointInWorldSpace_ = GeneratedMessageLite.emptyFloatList();
  private int anchorPointInWorldSpaceMemoizedSerializedSize = -1;
  public static final int ANCHOR_POINT_IN_OUTPUT_UV_SPACE_FIELD_NUMBER = 2;
  private Internal.FloatList anchorPointInOutputUvSpace_ = GeneratedMessageLite.emptyFloatList();
  private int anchorPointInOutputUvSpaceMemoizedSerializedSize = -1;
  public static final int CAMERA_ORBIT_YAW_DEGREES_FIELD_NUMBER = 3;
  private float cameraOrbitYawDegrees_;
  public static final int CAMERA_ORBIT_PITCH_DEGREES_FIELD_NUMBER = 4;
  private float cameraOrbitPitchDegrees_;
  public static final int DOLLY_DISTANCE_IN_WORLD_SPACE_FIELD_NUMBER = 5;
  private float dollyDistanceInWorldSpace_;
  public static final int VERTICAL_FOV_DEGREES_FIELD_NUMBER = 6;
  private float verticalFovDegrees_;
  public static final int FRUSTUM_NEAR_FIELD_NUMBER = 7;
  private float frustumNear_;
  public static final int FRUSTUM_FAR_FIELD_NUMBER = 8;
  private float frustumFar_;
  public static final int FRUSTUM_ASPECT_RATIO_FIELD_NUMBER = 9;
  private float frustumAspectRatio_;
  private byte memoizedIsInitialized = 2;
  private static final CameraAttributes DEFAULT_INSTANCE;
  private static volatile Parser PARSER;

  public final float getCameraOrbitYawDegrees() {
    return this.cameraOrbitYawDegrees_;
  }

  public final float getCameraOrbitPitchDegrees() {
    return this.cameraOrbitPitchDegrees_;
  }

  public final float getDollyDistanceInWorldSpace() {
    return this.dollyDistanceInWorldSpace_;
  }

  public final float getVerticalFovDegrees() {
    return this.verticalFovDegrees_;
  }

  public final float getFrustumNear() {
    return this.frustumNear_;
  }

  public final float getFrustumFar() {
    return this.frustumFar_;
  }

  public final float getFrustumAspectRatio() {
    return this.frustumAspectRatio_;
  }

  public final Internal.FloatList getAnchorPointInWorldSpaceList() {
    return this.anchorPointInWorldSpace_;
  }

  public final Internal.FloatList getAnchorPointInOutputUvSpaceList() {
    return this.anchorPointInOutputUvSpace_;
  }

  public static void setCameraOrbitYawDegrees(CameraAttributes attributes, float value) {
    attributes.bitField0_ |= 1;
    attributes.cameraOrbitYawDegrees_ = value;
  }

  public static void setCameraOrbitPitchDegrees(CameraAttributes attributes, float value) {
    attributes.bitField0_ |= 2;
    attributes.cameraOrbitPitchDegrees_ = value;
  }

  public static void setDollyDistanceInWorldSpace(CameraAttributes attributes, float value) {
    attributes.bitField0_ |= 4;
    attributes.dollyDistanceInWorldSpace_ = value;
  }

  public static void setVerticalFovDegrees(CameraAttributes attributes, float value) {
    attributes.bitField0_ |= 8;
    attributes.verticalFovDegrees_ = value;
  }

  public static void setFrustumNear(CameraAttributes attributes, float value) {
    attributes.bitField0_ |= 16;
    attributes.frustumNear_ = value;
  }

  public static void setFrustumFar(CameraAttributes attributes, float value) {
    attributes.bitField0_ |= 32;
    attributes.frustumFar_ = value;
  }

  public static void setFrustumAspectRatio(CameraAttributes attributes, float value) {
    attributes.bitField0_ |= 64;
    attributes.frustumAspectRatio_ = value;
  }

  public static void addAllAnchorPointInWorldSpace(CameraAttributes attributes, Iterable values) {
    Internal.FloatList internal$FloatList = attributes.anchorPointInWorldSpace_;
    if (!internal$FloatList.isModifiable()) {
      attributes.anchorPointInWorldSpace_ = GeneratedMessageLite.mutableCopy(internal$FloatList);
    }
    AbstractMessageLite.addAll(values, attributes.anchorPointInWorldSpace_);
  }

  public static void addAllAnchorPointInOutputUvSpace(CameraAttributes attributes, Iterable values) {
    Internal.FloatList internal$FloatList = attributes.anchorPointInOutputUvSpace_;
    if (!internal$FloatList.isModifiable()) {
      attributes.anchorPointInOutputUvSpace_ = GeneratedMessageLite.mutableCopy(internal$FloatList);
    }
    AbstractMessageLite.addAll(values, attributes.anchorPointInOutputUvSpace_);
  }

  static {
    CameraAttributes defaultInstance = new CameraAttributes();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(CameraAttributes.class, defaultInstance);
  }

  public static CameraAttributes getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override // com.google.protobuf.GeneratedMessageLite
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke methodToInvoke,
      Object arg0,
      Object arg1) {
    // Dispatches on the ordinal of the requested method.
    switch (methodToInvoke.ordinal()) {
      case 0:
        return memoizedIsInitialized;
      case 1:
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
      case 2:
        return GeneratedMessageLite.newMessageInfo(
            DEFAULT_INSTANCE, "\u0001\t\0\u0001\u0001\t\t\0\u0002\u0007\u0001$\u0002$\u0003\u1501\0\u0004\u1501\u0001\u0005\u1501\u0002\u0006\u1501\u0003\u0007\u1501\u0004\b\u1501\u0005\t\u1501\u0006", new Object[] {"bitField0_", "anchorPointInWorldSpace_", "anchorPointInOutputUvSpace_", "cameraOrbitYawDegrees_", "cameraOrbitPitchDegrees_", "dollyDistanceInWorldSpace_", "verticalFovDegrees_", "frustumNear_", "frustumFar_", "frustumAspectRatio_"});
      case 3:
        return new CameraAttributes();
      case 4:
        return new CameraAttributes$Builder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (CameraAttributes.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    throw new UnsupportedOperationException();
  }

  public static CameraAttributes$Builder newBuilder() {
    return (CameraAttributes$Builder) DEFAULT_INSTANCE.createBuilder();
  }
}
