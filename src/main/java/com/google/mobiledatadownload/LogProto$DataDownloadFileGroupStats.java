package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Objects;

public final class LogProto$DataDownloadFileGroupStats extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int BUILD_ID_FIELD_NUMBER = 6;
    public static final int FILE_COUNT_FIELD_NUMBER = 4;
    public static final int FILE_GROUP_NAME_FIELD_NUMBER = 1;
    public static final int FILE_GROUP_VERSION_NUMBER_FIELD_NUMBER = 2;
    public static final int HAS_ACCOUNT_FIELD_NUMBER = 5;
    public static final int INLINE_FILE_COUNT_FIELD_NUMBER = 8;
    public static final int OWNER_PACKAGE_FIELD_NUMBER = 3;
    public static final int VARIANT_ID_FIELD_NUMBER = 7;
    private static final LogProto$DataDownloadFileGroupStats DEFAULT_INSTANCE;
    private int bitField0_;
    private String fileGroupName_ = "";
    private int fileGroupVersionNumber_;
    private String ownerPackage_ = "";
    private int fileCount_;
    private boolean hasAccount_;
    private long buildId_;
    private String variantId_ = "";
    private int inlineFileCount_;

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Operations are selected by the ordinal of the requested method; unsupported ones throw.
        switch (method.ordinal()) {
            case 3:
                return new LogProto$DataDownloadFileGroupStats();
            case 4:
                return new LogProto$MddDownloadLatency$Builder(DEFAULT_INSTANCE, (byte) 1);
            case 0:
                return (byte) 1;
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LogProto$DataDownloadFileGroupStats.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 2:
                Object[] objArr = { "bitField0_", "fileGroupName_", "fileGroupVersionNumber_", "ownerPackage_", "fileCount_", "hasAccount_", "buildId_", "variantId_", "inlineFileCount_" };
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\b\u0000\u0001\u0001\b\b\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1004\u0001\u0003\u1008\u0002\u0004\u1004\u0003\u0005\u1007\u0005\u0006\u1002\u0006\u0007\u1008\u0007\b\u1004\u0004", objArr);
        }
        throw null;
    }

    public final void setFileGroupName$1(String fileGroupName) {
        Objects.requireNonNull(fileGroupName);
        this.bitField0_ |= 1;
        this.fileGroupName_ = fileGroupName;
    }

    public final void setVariantId$1$1(String variantId) {
        Objects.requireNonNull(variantId);
        this.bitField0_ |= 128;
        this.variantId_ = variantId;
    }

    public final void setBuildId$1$1(long buildId) {
        this.bitField0_ |= 64;
        this.buildId_ = buildId;
    }

    public final void setHasAccount$1(boolean hasAccount) {
        this.bitField0_ |= 32;
        this.hasAccount_ = hasAccount;
    }

    public final void setOwnerPackage$2$1(String ownerPackage) {
        Objects.requireNonNull(ownerPackage);
        this.bitField0_ |= 4;
        this.ownerPackage_ = ownerPackage;
    }

    public final void setFileGroupVersionNumber$1(int fileGroupVersionNumber) {
        this.bitField0_ |= 2;
        this.fileGroupVersionNumber_ = fileGroupVersionNumber;
    }

    public final void setFileCount$1(int fileCount) {
        this.bitField0_ |= 8;
        this.fileCount_ = fileCount;
    }

    public static LogProto$MddDownloadLatency$Builder newBuilder() {
        return (LogProto$MddDownloadLatency$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        LogProto$DataDownloadFileGroupStats defaultInstance = new LogProto$DataDownloadFileGroupStats();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LogProto$DataDownloadFileGroupStats.class, defaultInstance);
    }

    private static volatile Parser PARSER = null;
}
