package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TransformProto$CustomTransform$SubParam extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int KEY_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    public static final int VALUE_FIELD_NUMBER = 2;
    private static final TransformProto$CustomTransform$SubParam DEFAULT_INSTANCE = new TransformProto$CustomTransform$SubParam();
    private String key_ = "";
    private String value_ = "";
    private int bitField0_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TransformProto$CustomTransform$SubParam.class, DEFAULT_INSTANCE);
    }

    public final boolean hasKey() {
        return (this.bitField0_ & 1) != 0;
    }

    public final String getKey() {
        return this.key_;
    }

    public final boolean hasValue() {
        return (this.bitField0_ & 2) != 0;
    }

    public final String getValue() {
        return this.value_;
    }

    @Override
    public final Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke method, final Object arg1, final Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2: {
                final Object[] args = {"bitField0_", "key_", "value_"};
                return GeneratedMessageLite.newMessageInfo(TransformProto$CustomTransform$SubParam.DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008\u0001", args);
            }
            case 3: {
                return new TransformProto$CustomTransform$SubParam();
            }
            case 4: {
                return new TransformProto$Transform$Builder(TransformProto$CustomTransform$SubParam.DEFAULT_INSTANCE, (byte) 3);
            }
            case 5: {
                return TransformProto$CustomTransform$SubParam.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser p = TransformProto$CustomTransform$SubParam.PARSER;
                if (p == null) {
                    synchronized (TransformProto$CustomTransform$SubParam.class) {
                        p = TransformProto$CustomTransform$SubParam.PARSER;
                        if (p == null) {
                            final Parser defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser(TransformProto$CustomTransform$SubParam.DEFAULT_INSTANCE);
                            TransformProto$CustomTransform$SubParam.PARSER = p = defaultInstanceBasedParser;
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
