package com.google.mobiledatadownload;

import com.google.protobuf.Any;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class DownloadConfigProto$DataFile extends GeneratedMessageLite<DownloadConfigProto$DataFile, DownloadConfigProto$DataFile$Builder> implements MessageLiteOrBuilder {
    public static final int ANDROID_SHARING_CHECKSUM_FIELD_NUMBER = 19;
    public static final int ANDROID_SHARING_CHECKSUM_TYPE_FIELD_NUMBER = 18;
    public static final int ANDROID_SHARING_TYPE_FIELD_NUMBER = 17;
    public static final int BYTE_SIZE_FIELD_NUMBER = 4;
    public static final int CHECKSUM_FIELD_NUMBER = 5;
    public static final int CHECKSUM_TYPE_FIELD_NUMBER = 15;
    public static final int CUSTOM_METADATA_FIELD_NUMBER = 21;
    public static final int DELTA_FILE_FIELD_NUMBER = 13;
    public static final int DOWNLOADED_FILE_BYTE_SIZE_FIELD_NUMBER = 16;
    public static final int DOWNLOADED_FILE_CHECKSUM_FIELD_NUMBER = 14;
    public static final int DOWNLOAD_TRANSFORMS_FIELD_NUMBER = 11;
    public static final int FILE_ID_FIELD_NUMBER = 7;
    private static volatile Parser PARSER;
    public static final int READ_TRANSFORMS_FIELD_NUMBER = 12;
    public static final int RELATIVE_FILE_PATH_FIELD_NUMBER = 20;
    public static final int URL_TO_DOWNLOAD_FIELD_NUMBER = 2;
    private static final DownloadConfigProto$DataFile DEFAULT_INSTANCE = new DownloadConfigProto$DataFile();
    private int androidSharingChecksumType_;
    private int androidSharingType_;
    private int bitField0_;
    private int byteSize_;
    private int checksumType_;
    private Any customMetadata_;
    private TransformProto$Transforms downloadTransforms_;
    private int downloadedFileByteSize_;
    private TransformProto$Transforms readTransforms_;
    private String fileId_ = "";
    private String urlToDownload_ = "";
    private String checksum_ = "";
    private String downloadedFileChecksum_ = "";
    private Internal.ProtobufList deltaFile_ = GeneratedMessageLite.emptyProtobufList();
    private String androidSharingChecksum_ = "";
    private String relativeFilePath_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(DownloadConfigProto$DataFile.class, DEFAULT_INSTANCE);
    }

    public final void addDeltaFile$1(DownloadConfigProto$DeltaFile newHeader) {
        newHeader.getClass();
        Internal.ProtobufList list = this.deltaFile_;
        if (!list.isModifiable()) {
            list = GeneratedMessageLite.mutableCopy(list);
            this.deltaFile_ = list;
        }
        list.add(newHeader);
    }

    public final void clearDeltaFile$1() {
        this.deltaFile_ = GeneratedMessageLite.emptyProtobufList();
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
                objects = new Object[]{"bitField0_", "urlToDownload_", "byteSize_", "checksum_", "fileId_", "downloadTransforms_", "readTransforms_", "deltaFile_", DownloadConfigProto$DeltaFile.class, "downloadedFileChecksum_", "checksumType_", DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier.INSTANCE$3, "downloadedFileByteSize_", "androidSharingType_", DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier.INSTANCE$2, "androidSharingChecksumType_", DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier.INSTANCE$1, "androidSharingChecksum_", "relativeFilePath_", "customMetadata_"};
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, "\u0001\u000f\u0000\u0001\u0002\u0015\u000f\u0000\u0001\u0000\u0002\u1008\u0001\u0004\u1004\u0002\u0005\u1008\u0004\u0007\u1008\u0000\u000b\u1009\u0005\f\u1009\b\r\u001b\u000e\u1008\u0006\u000f\u180c\u0003\u0010\u1004\u0007\u0011\u180c\t\u0012\u180c\n\u0013\u1008\u000b\u0014\u1008\f\u0015\u1009\r", objects);
            case 3:
                return new DownloadConfigProto$DataFile();
            case 4:
                return new DownloadConfigProto$DataFile$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    Class clazz = DownloadConfigProto$DataFile.class;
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

    public final int getByteSize() {
        return this.byteSize_;
    }

    public final String getChecksum() {
        return this.checksum_;
    }

    public final int getChecksumTypeValue() {
        return this.checksumType_;
    }

    public final java.util.List<DownloadConfigProto$DeltaFile> getDeltaFileList() {
        return this.deltaFile_;
    }

    public final String getFileId() {
        return this.fileId_;
    }

    public final String getUrlToDownload() {
        return this.urlToDownload_;
    }

    public final void setUrlToDownload$1(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.urlToDownload_ = value;
    }
}
