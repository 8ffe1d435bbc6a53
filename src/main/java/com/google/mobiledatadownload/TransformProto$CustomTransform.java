package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TransformProto$CustomTransform extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static volatile Parser PARSER;
    public static final int NAME_FIELD_NUMBER = 1;
    public static final int SUBPARAM_FIELD_NUMBER = 2;
    private static final TransformProto$CustomTransform DEFAULT_INSTANCE = new TransformProto$CustomTransform();
    private String name_ = "";
    private Internal.ProtobufList subparam_ = GeneratedMessageLite.emptyProtobufList();
    private int bitField0_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TransformProto$CustomTransform.class, DEFAULT_INSTANCE);
    }

    public static TransformProto$CustomTransform getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getName() {
        return this.name_;
    }

    public final java.util.List<TransformProto$CustomTransform$SubParam> getSubparamList() {
        return this.subparam_;
    }

    public final int getSubparamCount() {
        return this.subparam_.size();
    }

    @Override
    public final Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke method, final Object arg1, final Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2: {
                final Object[] args = {"bitField0_", "name_", "subparam_", TransformProto$CustomTransform$SubParam.class};
                return GeneratedMessageLite.newMessageInfo(TransformProto$CustomTransform.DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u1008\u0000\u0002\u001b", args);
            }
            case 3: {
                return new TransformProto$CustomTransform();
            }
            case 4: {
                return new TransformProto$Transform$Builder(TransformProto$CustomTransform.DEFAULT_INSTANCE, (byte) 2);
            }
            case 5: {
                return TransformProto$CustomTransform.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser p = TransformProto$CustomTransform.PARSER;
                if (p == null) {
                    synchronized (TransformProto$CustomTransform.class) {
                        p = TransformProto$CustomTransform.PARSER;
                        if (p == null) {
                            final Parser defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser(TransformProto$CustomTransform.DEFAULT_INSTANCE);
                            TransformProto$CustomTransform.PARSER = p = defaultInstanceBasedParser;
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
