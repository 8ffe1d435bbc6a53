package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TransformProto$EncryptTransform extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static volatile Parser PARSER;
    public static final int AES_GCM_KEY_BASE64_FIELD_NUMBER = 1;
    private static final TransformProto$EncryptTransform DEFAULT_INSTANCE;
    private Object key_;
    private int keyCase_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TransformProto$EncryptTransform.class, DEFAULT_INSTANCE = new TransformProto$EncryptTransform());
    }

    public TransformProto$EncryptTransform() {
        this.keyCase_ = 0;
    }

    public static TransformProto$EncryptTransform getDefaultInstance() {
        return TransformProto$EncryptTransform.DEFAULT_INSTANCE;
    }

    public final boolean hasAesGcmKeyBase64() {
        return this.keyCase_ == 1;
    }

    public final String getAesGcmKeyBase64() {
        if (this.keyCase_ == 1) {
            return (String) this.key_;
        }
        return "";
    }

    @Override
    public final Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke method, final Object arg1, final Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2: {
                final Object[] args = {"key_", "keyCase_"};
                return GeneratedMessageLite.newMessageInfo(TransformProto$EncryptTransform.DEFAULT_INSTANCE, "\u0001\u0001\u0001\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001;\u0000", args);
            }
            case 3: {
                return new TransformProto$EncryptTransform();
            }
            case 4: {
                return new TransformProto$Transform$Builder(TransformProto$EncryptTransform.DEFAULT_INSTANCE, (byte) 4);
            }
            case 5: {
                return TransformProto$EncryptTransform.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser p = TransformProto$EncryptTransform.PARSER;
                if (p == null) {
                    synchronized (TransformProto$EncryptTransform.class) {
                        p = TransformProto$EncryptTransform.PARSER;
                        if (p == null) {
                            final Parser defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser(TransformProto$EncryptTransform.DEFAULT_INSTANCE);
                            TransformProto$EncryptTransform.PARSER = p = defaultInstanceBasedParser;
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
