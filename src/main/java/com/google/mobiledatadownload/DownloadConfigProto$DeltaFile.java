package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class DownloadConfigProto$DeltaFile extends GeneratedMessageLite<DownloadConfigProto$DeltaFile, DownloadConfigProto$DeltaFile$Builder> implements MessageLiteOrBuilder {
    public static final int BASE_FILE_FIELD_NUMBER = 6;
    public static final int BYTE_SIZE_FIELD_NUMBER = 2;
    public static final int CHECKSUM_FIELD_NUMBER = 3;
    public static final int DIFF_DECODER_FIELD_NUMBER = 5;
    private static volatile Parser PARSER;
    public static final int URL_TO_DOWNLOAD_FIELD_NUMBER = 1;
    private static final DownloadConfigProto$DeltaFile DEFAULT_INSTANCE;
    private DownloadConfigProto$BaseFile baseFile_;
    private int bitField0_;
    private int byteSize_;
    private String checksum_ = "";
    private int diffDecoder_;
    private String urlToDownload_ = "";

    static {
        DownloadConfigProto$DeltaFile instance = new DownloadConfigProto$DeltaFile();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(DownloadConfigProto$DeltaFile.class, instance);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objects;
                objects = new Object[]{"bitField0_", "urlToDownload_", "byteSize_", "checksum_", "diffDecoder_", DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier.INSTANCE, "baseFile_"};
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, "\u0001\u0005\u0000\u0001\u0001\u0006\u0005\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1004\u0001\u0003\u1008\u0002\u0005\u180c\u0003\u0006\u1009\u0004", objects);
            case 3:
                return new DownloadConfigProto$DeltaFile();
            case 4:
                return new DownloadConfigProto$DeltaFile$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    Class clazz = DownloadConfigProto$DeltaFile.class;
                    synchronized (clazz) {
                        Parser parser2 = PARSER;
                        parser = parser2;
                        if (parser2 == null) {
                            parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser2;
                            parser = parser2;
                        }
                    }
                }
                return parser;
        }
    }

    public final String getChecksum() {
        return this.checksum_;
    }

    public final String getUrlToDownload() {
        return this.urlToDownload_;
    }

    public final void setUrlToDownload$1$1(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.urlToDownload_ = value;
    }
}
