package com.google.mobiledatadownload.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MetadataProto$BaseFile extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int CHECKSUM_FIELD_NUMBER = 1;
    private static final MetadataProto$BaseFile DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private String checksum_ = "";

    static {
        MetadataProto$BaseFile metadataProto$BaseFile = new MetadataProto$BaseFile();
        DEFAULT_INSTANCE = metadataProto$BaseFile;
        GeneratedMessageLite.registerDefaultInstance(MetadataProto$BaseFile.class, metadataProto$BaseFile);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1008\0", new Object[]{"bitField0_", "checksum_"});
            case 3:
                return new MetadataProto$BaseFile();
            case 4:
                return new MetadataProto$BaseFile$Builder(DEFAULT_INSTANCE, (byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MetadataProto$BaseFile.class) {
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

    public final String getChecksum() {
        return this.checksum_;
    }

    public static MetadataProto$BaseFile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
