package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TransformProto$ZipTransform extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static volatile Parser PARSER;
    public static final int TARGET_FIELD_NUMBER = 1;
    private static final TransformProto$ZipTransform DEFAULT_INSTANCE;
    private String target_ = "";
    private int bitField0_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TransformProto$ZipTransform.class, DEFAULT_INSTANCE = new TransformProto$ZipTransform());
    }

    public static TransformProto$ZipTransform getDefaultInstance() {
        return TransformProto$ZipTransform.DEFAULT_INSTANCE;
    }

    public final boolean hasTarget() {
        return (this.bitField0_ & 1) != 0;
    }

    public final String getTarget() {
        return this.target_;
    }

    @Override
    public final Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke method, final Object arg1, final Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2: {
                final Object[] args = {"bitField0_", "target_"};
                return GeneratedMessageLite.newMessageInfo(TransformProto$ZipTransform.DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1008\u0000", args);
            }
            case 3: {
                return new TransformProto$ZipTransform();
            }
            case 4: {
                return new TransformProto$Transform$Builder(TransformProto$ZipTransform.DEFAULT_INSTANCE, (byte) 7);
            }
            case 5: {
                return TransformProto$ZipTransform.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser p = TransformProto$ZipTransform.PARSER;
                if (p == null) {
                    synchronized (TransformProto$ZipTransform.class) {
                        p = TransformProto$ZipTransform.PARSER;
                        if (p == null) {
                            final Parser defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser(TransformProto$ZipTransform.DEFAULT_INSTANCE);
                            TransformProto$ZipTransform.PARSER = p = defaultInstanceBasedParser;
                        }
                    }
                }
                return p;
            }
            default: {
                throw null;
            }
        }
    }
}
