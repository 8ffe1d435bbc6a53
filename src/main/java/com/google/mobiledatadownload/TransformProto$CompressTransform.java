package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TransformProto$CompressTransform extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static volatile Parser PARSER;
    private static final TransformProto$CompressTransform DEFAULT_INSTANCE = new TransformProto$CompressTransform();

    static {
        GeneratedMessageLite.registerDefaultInstance(TransformProto$CompressTransform.class, DEFAULT_INSTANCE);
    }

    public static TransformProto$CompressTransform getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
            case 3:
                return new TransformProto$CompressTransform();
            case 4:
                return new TransformProto$Transform$Builder(DEFAULT_INSTANCE, (byte) 1);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser p = PARSER;
                if (p == null) {
                    synchronized (TransformProto$CompressTransform.class) {
                        p = PARSER;
                        if (p == null) {
                            final Parser defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = p = defaultInstanceBasedParser;
                        }
                    }
                }
                return p;
        }
        throw null;
    }
}
