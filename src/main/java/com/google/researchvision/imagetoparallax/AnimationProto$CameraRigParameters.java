package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AnimationProto$CameraRigParameters extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int ANCHOR_POINT_IN_OUTPUT_UV_SPACE_FIELD_NUMBER = 12;
    public static final int ANCHOR_POINT_IN_WORLD_SPACE_FIELD_NUMBER = 11;
    public static final int CAMERA_ORBIT_PITCH_DEGREES_FIELD_NUMBER = 7;
    public static final int CAMERA_ORBIT_ROLL_DEGREES_FIELD_NUMBER = 8;
    public static final int CAMERA_ORBIT_YAW_DEGREES_FIELD_NUMBER = 6;
    public static final int DOLLY_DISTANCE_IN_WORLD_SPACE_FIELD_NUMBER = 9;
    public static final int FOV_RATIO_FIELD_NUMBER = 10;
    private static volatile Parser PARSER;
    private static final AnimationProto$CameraRigParameters DEFAULT_INSTANCE = new AnimationProto$CameraRigParameters();
    private BaseProto$Vector2 anchorPointInOutputUvSpace_;
    private BaseProto$Vector3 anchorPointInWorldSpace_;
    private int bitField0_;
    private float cameraOrbitPitchDegrees_;
    private float cameraOrbitRollDegrees_;
    private float cameraOrbitYawDegrees_;
    private float dollyDistanceInWorldSpace_;
    private float fovRatio_ = 1.0f;

    static {
        GeneratedMessageLite.registerDefaultInstance(AnimationProto$CameraRigParameters.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
        int ordinal = methodToInvoke.ordinal();
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal != 6) {
                                throw null;
                            }
                            Parser parser = PARSER;
                            if (parser == null) {
                                synchronized (AnimationProto$CameraRigParameters.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new AnimationProto$AnimationParameters$Builder(DEFAULT_INSTANCE);
                }
                return new AnimationProto$CameraRigParameters();
            }
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0007\0\u0001\u0006\f\u0007\0\0\0\u0006\u1001\u0002\u0007\u1001\u0003\b\u1001\u0004\t\u1001\u0005\n\u1001\u0006\u000b\u1009\0\f\u1009\u0001", new Object[]{"bitField0_", "cameraOrbitYawDegrees_", "cameraOrbitPitchDegrees_", "cameraOrbitRollDegrees_", "dollyDistanceInWorldSpace_", "fovRatio_", "anchorPointInWorldSpace_", "anchorPointInOutputUvSpace_"});
        }
        return (byte) 1;
    }
}
