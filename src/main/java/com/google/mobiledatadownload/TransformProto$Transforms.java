package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TransformProto$Transforms extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static volatile Parser PARSER;
    public static final int TRANSFORM_FIELD_NUMBER = 1;
    private static final TransformProto$Transforms DEFAULT_INSTANCE;
    private Internal.ProtobufList transform_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TransformProto$Transforms.class, DEFAULT_INSTANCE = new TransformProto$Transforms());
    }

    public TransformProto$Transforms() {
        this.transform_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static TransformProto$Transforms getDefaultInstance() {
        return TransformProto$Transforms.DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return TransformProto$Transforms.DEFAULT_INSTANCE.getParserForType();
    }

    public final java.util.List<TransformProto$Transform> getTransformList() {
        return this.transform_;
    }

    public final TransformProto$Transform getTransform() {
        return (TransformProto$Transform) this.transform_.get(0);
    }

    @Override
    public final Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke method, final Object arg1, final Object arg2) {
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                final Object[] args = {"transform_", TransformProto$Transform.class};
                return GeneratedMessageLite.newMessageInfo(TransformProto$Transforms.DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", args);
            }
            case 3: {
                return new TransformProto$Transforms();
            }
            case 4: {
                return new TransformProto$Transform$Builder(TransformProto$Transforms.DEFAULT_INSTANCE, (byte) 6);
            }
            case 5: {
                return TransformProto$Transforms.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser p = TransformProto$Transforms.PARSER;
                if (p == null) {
                    synchronized (TransformProto$Transforms.class) {
                        p = TransformProto$Transforms.PARSER;
                        if (p == null) {
                            final Parser defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser(TransformProto$Transforms.DEFAULT_INSTANCE);
                            TransformProto$Transforms.PARSER = p = defaultInstanceBasedParser;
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

    public final int getTransformCount() {
        return this.transform_.size();
    }
}
