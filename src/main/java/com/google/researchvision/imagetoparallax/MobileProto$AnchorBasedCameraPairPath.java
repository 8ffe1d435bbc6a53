package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MobileProto$AnchorBasedCameraPairPath extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int END_KEYFRAME_FIELD_NUMBER = 2;
    public static final int START_KEYFRAME_FIELD_NUMBER = 1;
    private static final MobileProto$AnchorBasedCameraPairPath DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private MobileProto$AnchorBasedCameraParameters endKeyframe_;
    private MobileProto$AnchorBasedCameraParameters startKeyframe_;

    static {
        MobileProto$AnchorBasedCameraPairPath defaultInstance = new MobileProto$AnchorBasedCameraPairPath();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MobileProto$AnchorBasedCameraPairPath.class, defaultInstance);
    }

    public final MobileProto$AnchorBasedCameraParameters getStartKeyframe() {
        MobileProto$AnchorBasedCameraParameters obj = this.startKeyframe_;
        if (obj == null) {
            obj = MobileProto$AnchorBasedCameraParameters.getDefaultInstance();
        }
        return obj;
    }

    public final MobileProto$AnchorBasedCameraParameters getEndKeyframe() {
        MobileProto$AnchorBasedCameraParameters obj = this.endKeyframe_;
        if (obj == null) {
            obj = MobileProto$AnchorBasedCameraParameters.getDefaultInstance();
        }
        return obj;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Cases are the ordinals of GeneratedMessageLite.MethodToInvoke.
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objects = new Object[]{"bitField0_", "startKeyframe_", "endKeyframe_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u1009\0\u0002\u1009\u0001", objects);
            case 3:
                return new MobileProto$AnchorBasedCameraPairPath();
            case 4:
                return new MobileProto$EffectGenerationRequest$Builder(DEFAULT_INSTANCE, (byte) 1);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MobileProto$AnchorBasedCameraPairPath.class) {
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
}
