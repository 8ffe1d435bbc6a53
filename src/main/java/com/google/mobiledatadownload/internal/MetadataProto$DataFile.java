package com.google.mobiledatadownload.internal;

import com.google.mobiledatadownload.TransformProto$Transforms;
import com.google.protobuf.Any;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MetadataProto$DataFile extends GeneratedMessageLite<MetadataProto$DataFile, MetadataProto$DataFile$Builder> implements MessageLiteOrBuilder {
    public static final int ANDROID_SHARING_CHECKSUM_FIELD_NUMBER = 19;
    public static final int ANDROID_SHARING_CHECKSUM_TYPE_FIELD_NUMBER = 18;
    public static final int ANDROID_SHARING_TYPE_FIELD_NUMBER = 17;
    public static final int BYTE_SIZE_FIELD_NUMBER = 4;
    public static final int CHECKSUM_FIELD_NUMBER = 5;
    public static final int CHECKSUM_TYPE_FIELD_NUMBER = 15;
    public static final int CUSTOM_METADATA_FIELD_NUMBER = 21;
    public static final int DELTA_FILE_FIELD_NUMBER = 13;
    private static final MetadataProto$DataFile DEFAULT_INSTANCE;
    public static final int DOWNLOADED_FILE_BYTE_SIZE_FIELD_NUMBER = 16;
    public static final int DOWNLOADED_FILE_CHECKSUM_FIELD_NUMBER = 14;
    public static final int DOWNLOAD_TRANSFORMS_FIELD_NUMBER = 11;
    public static final int FILE_ID_FIELD_NUMBER = 7;
    private static volatile Parser PARSER = null;
    public static final int READ_TRANSFORMS_FIELD_NUMBER = 12;
    public static final int RELATIVE_FILE_PATH_FIELD_NUMBER = 20;
    public static final int URL_TO_DOWNLOAD_FIELD_NUMBER = 2;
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

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u000f\0\u0001\u0002\u0015\u000f\0\u0001\0\u0002\u1008\u0001\u0004\u1004\u0002\u0005\u1008\u0004\u0007\u1008\0\u000b\u1009\u0005\f\u1009\b\r\u001b\u000e\u1008\u0006\u000f\u180c\u0003\u0010\u1004\u0007\u0011\u180c\t\u0012\u180c\n\u0013\u1008\u000b\u0014\u1008\f\u0015\u1009\r", new Object[]{"bitField0_", "urlToDownload_", "byteSize_", "checksum_", "fileId_", "downloadTransforms_", "readTransforms_", "deltaFile_", MetadataProto$DeltaFile.class, "downloadedFileChecksum_", "checksumType_", MetadataProto$FileStatus$FileStatusVerifier.INSTANCE$3, "downloadedFileByteSize_", "androidSharingType_", MetadataProto$FileStatus$FileStatusVerifier.INSTANCE$2, "androidSharingChecksumType_", MetadataProto$FileStatus$FileStatusVerifier.INSTANCE$1, "androidSharingChecksum_", "relativeFilePath_", "customMetadata_"});
            case 3:
                return new MetadataProto$DataFile();
            case 4:
                return new MetadataProto$DataFile$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MetadataProto$DataFile.class) {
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

    static {
        MetadataProto$DataFile metadataProto$DataFile = new MetadataProto$DataFile();
        DEFAULT_INSTANCE = metadataProto$DataFile;
        GeneratedMessageLite.registerDefaultInstance(MetadataProto$DataFile.class, metadataProto$DataFile);
    }

    public final String getAndroidSharingChecksum() {
        return this.androidSharingChecksum_;
    }

    public final MetadataProto$DataFile$AndroidSharingChecksumType getAndroidSharingChecksumType() {
        MetadataProto$DataFile$AndroidSharingChecksumType forNumber;
        int value = this.androidSharingChecksumType_;
        if (value == 0) {
            forNumber = MetadataProto$DataFile$AndroidSharingChecksumType.NOT_SET;
        } else if (value == 1) {
            forNumber = MetadataProto$DataFile$AndroidSharingChecksumType.SHA2_256;
        } else {
            forNumber = null;
        }
        // Unknown values fall back to NOT_SET
        return forNumber == null ? MetadataProto$DataFile$AndroidSharingChecksumType.NOT_SET : forNumber;
    }

    public final MetadataProto$DataFile$AndroidSharingType getAndroidSharingType() {
        MetadataProto$DataFile$AndroidSharingType forNumber;
        int value = this.androidSharingType_;
        if (value == 0) {
            forNumber = MetadataProto$DataFile$AndroidSharingType.UNSUPPORTED;
        } else if (value == 1) {
            forNumber = MetadataProto$DataFile$AndroidSharingType.ANDROID_BLOB_WHEN_AVAILABLE;
        } else {
            forNumber = null;
        }
        // Unknown values fall back to UNSUPPORTED
        return forNumber == null ? MetadataProto$DataFile$AndroidSharingType.UNSUPPORTED : forNumber;
    }

    public final int getByteSize() {
        return this.byteSize_;
    }

    public final String getChecksum() {
        return this.checksum_;
    }

    public final MetadataProto$DataFile$ChecksumType getChecksumType() {
        MetadataProto$DataFile$ChecksumType forNumber;
        int value = this.checksumType_;
        if (value == 0) {
            forNumber = MetadataProto$DataFile$ChecksumType.DEFAULT;
        } else if (value == 1) {
            forNumber = MetadataProto$DataFile$ChecksumType.NONE;
        } else {
            forNumber = null;
        }
        // Unknown values fall back to DEFAULT
        return forNumber == null ? MetadataProto$DataFile$ChecksumType.DEFAULT : forNumber;
    }

    public final Any getCustomMetadata() {
        Any any = this.customMetadata_;
        return any == null ? Any.getDefaultInstance() : any;
    }

    public final java.util.List<MetadataProto$DeltaFile> getDeltaFileList() {
        return this.deltaFile_;
    }

    public final TransformProto$Transforms getDownloadTransforms() {
        TransformProto$Transforms transformProto$Transforms = this.downloadTransforms_;
        return transformProto$Transforms == null ? TransformProto$Transforms.getDefaultInstance() : transformProto$Transforms;
    }

    public final int getDownloadedFileByteSize() {
        return this.downloadedFileByteSize_;
    }

    public final String getDownloadedFileChecksum() {
        return this.downloadedFileChecksum_;
    }

    public final String getFileId() {
        return this.fileId_;
    }

    public final TransformProto$Transforms getReadTransforms() {
        TransformProto$Transforms transformProto$Transforms = this.readTransforms_;
        return transformProto$Transforms == null ? TransformProto$Transforms.getDefaultInstance() : transformProto$Transforms;
    }

    public final String getRelativeFilePath() {
        return this.relativeFilePath_;
    }

    public final String getUrlToDownload() {
        return this.urlToDownload_;
    }

    public final boolean hasChecksum() {
        return (this.bitField0_ & 16) != 0;
    }

    public final boolean hasCustomMetadata() {
        return (this.bitField0_ & 8192) != 0;
    }

    public final boolean hasDownloadTransforms() {
        return (this.bitField0_ & 32) != 0;
    }

    public final boolean hasDownloadedFileChecksum() {
        return (this.bitField0_ & 64) != 0;
    }

    public final boolean hasReadTransforms() {
        return (this.bitField0_ & 256) != 0;
    }

    public final void setChecksum$1(String str) {
        this.bitField0_ |= 16;
        this.checksum_ = str;
    }

    public final void setDownloadedFileChecksum$1(String str) {
        this.bitField0_ |= 64;
        this.downloadedFileChecksum_ = str;
    }
}
