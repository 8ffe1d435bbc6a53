package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MobileProto$AnchorBasedCameraParameters extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int ANCHOR_POINT_IN_OUTPUT_UV_SPACE_FIELD_NUMBER = 2;
    public static final int ANCHOR_POINT_IN_WORLD_SPACE_FIELD_NUMBER = 1;
    public static final int CAMERA_ORBIT_PITCH_DEGREES_FIELD_NUMBER = 4;
    public static final int CAMERA_ORBIT_YAW_DEGREES_FIELD_NUMBER = 3;
    public static final int DOLLY_DISTANCE_IN_WORLD_SPACE_FIELD_NUMBER = 5;
    public static final int FRUSTUM_FAR_FIELD_NUMBER = 8;
    public static final int FRUSTUM_NEAR_FIELD_NUMBER = 7;
    private static final MobileProto$AnchorBasedCameraParameters DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int VERTICAL_FOV_DEGREES_FIELD_NUMBER = 6;
    private BaseProto$Vector2 anchorPointInOutputUvSpace_;
    private BaseProto$Vector3 anchorPointInWorldSpace_;
    private int bitField0_;
    private float cameraOrbitPitchDegrees_;
    private float cameraOrbitYawDegrees_;
    private float dollyDistanceInWorldSpace_;
    private float frustumFar_;
    private float frustumNear_;
    private float verticalFovDegrees_;

    static {
        MobileProto$AnchorBasedCameraParameters defaultInstance = new MobileProto$AnchorBasedCameraParameters();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MobileProto$AnchorBasedCameraParameters.class, defaultInstance);
    }

    public final BaseProto$Vector3 getAnchorPointInWorldSpace() {
        BaseProto$Vector3 obj = this.anchorPointInWorldSpace_;
        if (obj == null) {
            obj = BaseProto$Vector3.getDefaultInstance();
        }
        return obj;
    }

    public final BaseProto$Vector2 getAnchorPointInOutputUvSpace() {
        BaseProto$Vector2 obj = this.anchorPointInOutputUvSpace_;
        if (obj == null) {
            obj = BaseProto$Vector2.getDefaultInstance();
        }
        return obj;
    }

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

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Cases are the ordinals of GeneratedMessageLite.MethodToInvoke.
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objects = new Object[]{"bitField0_", "anchorPointInWorldSpace_", "anchorPointInOutputUvSpace_", "cameraOrbitYawDegrees_", "cameraOrbitPitchDegrees_", "dollyDistanceInWorldSpace_", "verticalFovDegrees_", "frustumNear_", "frustumFar_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\b\0\u0001\u0001\b\b\0\0\0\u0001\u1009\0\u0002\u1009\u0001\u0003\u1001\u0002\u0004\u1001\u0003\u0005\u1001\u0004\u0006\u1001\u0005\u0007\u1001\u0006\b\u1001\u0007", objects);
            case 3:
                return new MobileProto$AnchorBasedCameraParameters();
            case 4:
                return new MobileProto$EffectGenerationRequest$Builder(DEFAULT_INSTANCE, (byte) 2);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MobileProto$AnchorBasedCameraParameters.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public static MobileProto$AnchorBasedCameraParameters getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
