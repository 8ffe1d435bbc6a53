package com.google.mobiledatadownload.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MetadataProto$SharedFile extends GeneratedMessageLite<MetadataProto$SharedFile, MetadataProto$SharedFile$Builder> implements MessageLiteOrBuilder {
    private static final MetadataProto$SharedFile DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int FILE_NAME_FIELD_NUMBER = 1;
    public static final int FILE_STATUS_FIELD_NUMBER = 2;
    public static final int ANDROID_SHARED_FIELD_NUMBER = 3;
    public static final int MAX_EXPIRATION_DATE_SECS_FIELD_NUMBER = 4;
    public static final int ANDROID_SHARING_CHECKSUM_FIELD_NUMBER = 5;
    public static final int CHECKSUM_MISMATCH_RETRY_DOWNLOAD_COUNT_FIELD_NUMBER = 6;
    private int bitField0_;
    private String fileName_ = "";
    private int fileStatus_;
    private boolean androidShared_;
    private long maxExpirationDateSecs_;
    private String androidSharingChecksum_ = "";
    private int checksumMismatchRetryDownloadCount_;

    static {
        MetadataProto$SharedFile defaultInstance = new MetadataProto$SharedFile();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MetadataProto$SharedFile.class, defaultInstance);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u180c\u0001\u0003\u1007\u0002\u0004\u1002\u0003\u0005\u1008\u0004\u0006\u1004\u0005", new Object[]{"bitField0_", "fileName_", "fileStatus_", MetadataProto$FileStatus$FileStatusVerifier.INSTANCE, "androidShared_", "maxExpirationDateSecs_", "androidSharingChecksum_", "checksumMismatchRetryDownloadCount_"});
            case 3:
                return new MetadataProto$SharedFile();
            case 4:
                return new MetadataProto$SharedFile$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MetadataProto$SharedFile.class) {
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

    public static MetadataProto$SharedFile$Builder newBuilder() {
        return (MetadataProto$SharedFile$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setFileName(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.fileName_ = value;
    }

    public final void setFileStatus(MetadataProto$FileStatus value) {
        this.fileStatus_ = value.getNumber();
        this.bitField0_ |= 2;
    }

    public final void setAndroidShared() {
        this.bitField0_ |= 4;
        this.androidShared_ = true;
    }

    public final void setMaxExpirationDateSecs(long value) {
        this.bitField0_ |= 8;
        this.maxExpirationDateSecs_ = value;
    }

    public final void setAndroidSharingChecksum(String value) {
        value.getClass();
        this.bitField0_ |= 16;
        this.androidSharingChecksum_ = value;
    }

    public final void setChecksumMismatchRetryDownloadCount(int value) {
        this.bitField0_ |= 32;
        this.checksumMismatchRetryDownloadCount_ = value;
    }
}
