package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.util.Objects;

public final class TransformProto$Transform extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static volatile Parser PARSER;
    public static final int COMPRESS_FIELD_NUMBER = 1;
    public static final int CUSTOM_FIELD_NUMBER = 5;
    public static final int ENCRYPT_FIELD_NUMBER = 2;
    public static final int INTEGRITY_FIELD_NUMBER = 3;
    public static final int ZIP_FIELD_NUMBER = 4;
    private static final TransformProto$Transform DEFAULT_INSTANCE;
    private Object transform_;
    private int transformCase_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TransformProto$Transform.class, DEFAULT_INSTANCE = new TransformProto$Transform());
    }

    public TransformProto$Transform() {
        this.transformCase_ = 0;
    }

    public static TransformProto$Transform$Builder newBuilder() {
        return (TransformProto$Transform$Builder) TransformProto$Transform.DEFAULT_INSTANCE.createBuilder();
    }

    public final TransformProto$Transform$TransformCase getTransformCase() {
        switch (this.transformCase_) {
            case 0: {
                return TransformProto$Transform$TransformCase.TRANSFORM_NOT_SET;
            }
            case 1: {
                return TransformProto$Transform$TransformCase.COMPRESS;
            }
            case 2: {
                return TransformProto$Transform$TransformCase.ENCRYPT;
            }
            case 3: {
                return TransformProto$Transform$TransformCase.INTEGRITY;
            }
            case 4: {
                return TransformProto$Transform$TransformCase.ZIP;
            }
            case 5: {
                return TransformProto$Transform$TransformCase.CUSTOM;
            }
            default: {
                return null;
            }
        }
    }

    public final boolean hasCompress() {
        return this.transformCase_ == 1;
    }

    public final void setCompress$1(final TransformProto$CompressTransform value) {
        Objects.requireNonNull(value);
        this.transform_ = value;
        this.transformCase_ = 1;
    }

    public final TransformProto$EncryptTransform getEncrypt() {
        if (this.transformCase_ == 2) {
            return (TransformProto$EncryptTransform) this.transform_;
        }
        return TransformProto$EncryptTransform.getDefaultInstance();
    }

    public final void setEncrypt$1(final TransformProto$EncryptTransform value) {
        Objects.requireNonNull(value);
        this.transform_ = value;
        this.transformCase_ = 2;
    }

    public final TransformProto$IntegrityTransform getIntegrity() {
        if (this.transformCase_ == 3) {
            return (TransformProto$IntegrityTransform) this.transform_;
        }
        return TransformProto$IntegrityTransform.getDefaultInstance();
    }

    public final void setIntegrity$1(final TransformProto$IntegrityTransform value) {
        Objects.requireNonNull(value);
        this.transform_ = value;
        this.transformCase_ = 3;
    }

    public final boolean hasZip() {
        return this.transformCase_ == 4;
    }

    public final TransformProto$ZipTransform getZip() {
        if (this.transformCase_ == 4) {
            return (TransformProto$ZipTransform) this.transform_;
        }
        return TransformProto$ZipTransform.getDefaultInstance();
    }

    @Override
    public final Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke method, final Object arg1, final Object arg2) {
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                final Object[] args = {"transform_", "transformCase_", TransformProto$CompressTransform.class, TransformProto$EncryptTransform.class, TransformProto$IntegrityTransform.class, TransformProto$ZipTransform.class, TransformProto$CustomTransform.class};
                return GeneratedMessageLite.newMessageInfo(TransformProto$Transform.DEFAULT_INSTANCE, "\u0001\u0005\u0001\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000\u0003<\u0000\u0004<\u0000\u0005<\u0000", args);
            }
            case 3: {
                return new TransformProto$Transform();
            }
            case 4: {
                return new TransformProto$Transform$Builder(TransformProto$Transform.DEFAULT_INSTANCE, (byte) 0);
            }
            case 5: {
                return TransformProto$Transform.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser p = TransformProto$Transform.PARSER;
                if (p == null) {
                    synchronized (TransformProto$Transform.class) {
                        p = TransformProto$Transform.PARSER;
                        if (p == null) {
                            final Parser defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser(TransformProto$Transform.DEFAULT_INSTANCE);
                            TransformProto$Transform.PARSER = p = defaultInstanceBasedParser;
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

    public final TransformProto$CustomTransform getCustom() {
        if (this.transformCase_ == 5) {
            return (TransformProto$CustomTransform) this.transform_;
        }
        return TransformProto$CustomTransform.getDefaultInstance();
    }
}
