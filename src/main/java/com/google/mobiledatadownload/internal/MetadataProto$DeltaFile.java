package com.google.mobiledatadownload.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MetadataProto$DeltaFile extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final MetadataProto$DeltaFile DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int URL_TO_DOWNLOAD_FIELD_NUMBER = 1;
    public static final int BYTE_SIZE_FIELD_NUMBER = 2;
    public static final int CHECKSUM_FIELD_NUMBER = 3;
    public static final int DIFF_DECODER_FIELD_NUMBER = 5;
    public static final int BASE_FILE_FIELD_NUMBER = 6;
    private int bitField0_;
    private String urlToDownload_ = "";
    private int byteSize_;
    private String checksum_ = "";
    private int diffDecoder_;
    private MetadataProto$BaseFile baseFile_;

    static {
        MetadataProto$DeltaFile defaultInstance = new MetadataProto$DeltaFile();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MetadataProto$DeltaFile.class, defaultInstance);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\u0000\u0001\u0001\u0006\u0005\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1004\u0001\u0003\u1008\u0002\u0005\u180c\u0003\u0006\u1009\u0004", new Object[]{"bitField0_", "urlToDownload_", "byteSize_", "checksum_", "diffDecoder_", MetadataProto$FileStatus$FileStatusVerifier.DIFF_DECODER_VERIFIER, "baseFile_"});
            case 3:
                return new MetadataProto$DeltaFile();
            case 4:
                return new MetadataProto$BaseFile$Builder(DEFAULT_INSTANCE, (byte) 1);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MetadataProto$DeltaFile.class) {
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
}
