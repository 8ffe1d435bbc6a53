package com.google.mobiledatadownload.internal;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MetadataProto$DataFileGroupInternal extends GeneratedMessageLite<MetadataProto$DataFileGroupInternal, MetadataProto$DataFileGroupInternal$Builder> implements MessageLiteOrBuilder {
    private static final MetadataProto$DataFileGroupInternal DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int FILE_FIELD_NUMBER = 1;
    public static final int BOOKKEEPING_FIELD_NUMBER = 2;
    public static final int ISOLATED_DIRECTORY_ROOT_FIELD_NUMBER = 3;
    private int bitField0_;
    private Internal.ProtobufList file_ = GeneratedMessageLite.emptyProtobufList();
    private MetadataProto$DataFileGroupBookkeeping bookkeeping_;
    private String isolatedDirectoryRoot_ = "";

    static {
        MetadataProto$DataFileGroupInternal defaultInstance = new MetadataProto$DataFileGroupInternal();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MetadataProto$DataFileGroupInternal.class, defaultInstance);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u001b\u0002\u1009\u0000\u0003\u1008\u0001", new Object[]{"bitField0_", "file_", MetadataProto$DataFile.class, "bookkeeping_", "isolatedDirectoryRoot_"});
            case 3:
                return new MetadataProto$DataFileGroupInternal();
            case 4:
                return new MetadataProto$DataFileGroupInternal$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MetadataProto$DataFileGroupInternal.class) {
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

    public static MetadataProto$DataFileGroupInternal$Builder newBuilder() {
        return (MetadataProto$DataFileGroupInternal$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void addAllFile$1$1(Iterable values) {
        Internal.ProtobufList list = this.file_;
        if (!list.isModifiable()) {
            this.file_ = GeneratedMessageLite.mutableCopy(list);
        }
        AbstractMessageLite.addAll(values, this.file_);
    }

    public final void clearFile$1$1() {
        this.file_ = GeneratedMessageLite.emptyProtobufList();
    }

    public final void setBookkeeping$1(MetadataProto$DataFileGroupBookkeeping value) {
        value.getClass();
        this.bookkeeping_ = value;
        this.bitField0_ |= 1;
    }

    public final void setIsolatedDirectoryRoot$1(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.isolatedDirectoryRoot_ = value;
    }
}
