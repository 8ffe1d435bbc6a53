package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TransformProto$IntegrityTransform extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static volatile Parser PARSER;
    public static final int SHA256_FIELD_NUMBER = 1;
    private static final TransformProto$IntegrityTransform DEFAULT_INSTANCE;
    private Object hash_;
    private int hashCase_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TransformProto$IntegrityTransform.class, DEFAULT_INSTANCE = new TransformProto$IntegrityTransform());
    }

    public TransformProto$IntegrityTransform() {
        this.hashCase_ = 0;
    }

    public static TransformProto$IntegrityTransform getDefaultInstance() {
        return TransformProto$IntegrityTransform.DEFAULT_INSTANCE;
    }

    public final boolean hasSha256() {
        return this.hashCase_ == 1;
    }

    public final String getSha256() {
        if (this.hashCase_ == 1) {
            return (String) this.hash_;
        }
        return "";
    }

    @Override
    public final Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke method, final Object arg1, final Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2: {
                final Object[] args = {"hash_", "hashCase_"};
                return GeneratedMessageLite.newMessageInfo(TransformProto$IntegrityTransform.DEFAULT_INSTANCE, "\u0001\u0001\u0001\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001;\u0000", args);
            }
            case 3: {
                return new TransformProto$IntegrityTransform();
            }
            case 4: {
                return new TransformProto$Transform$Builder(TransformProto$IntegrityTransform.DEFAULT_INSTANCE, (byte) 5);
            }
            case 5: {
                return TransformProto$IntegrityTransform.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser p = TransformProto$IntegrityTransform.PARSER;
                if (p == null) {
                    synchronized (TransformProto$IntegrityTransform.class) {
                        p = TransformProto$IntegrityTransform.PARSER;
                        if (p == null) {
                            final Parser defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser(TransformProto$IntegrityTransform.DEFAULT_INSTANCE);
                            TransformProto$IntegrityTransform.PARSER = p = defaultInstanceBasedParser;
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
