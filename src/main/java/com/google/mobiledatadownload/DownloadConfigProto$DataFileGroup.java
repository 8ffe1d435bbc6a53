package com.google.mobiledatadownload;

import com.google.protobuf.Any;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class DownloadConfigProto$DataFileGroup extends GeneratedMessageLite<DownloadConfigProto$DataFileGroup, DownloadConfigProto$DataFileGroup$Builder> implements MessageLiteOrBuilder {
    public static final int ALLOWED_READERS_ENUM_FIELD_NUMBER = 12;
    public static final int BUILD_ID_FIELD_NUMBER = 23;
    public static final int CUSTOM_METADATA_FIELD_NUMBER = 27;
    public static final int DOWNLOAD_CONDITIONS_FIELD_NUMBER = 13;
    public static final int EXPIRATION_DATE_FIELD_NUMBER = 11;
    public static final int FILE_FIELD_NUMBER = 2;
    public static final int FILE_GROUP_VERSION_NUMBER_FIELD_NUMBER = 10;
    public static final int GROUP_EXTRA_HTTP_HEADERS_FIELD_NUMBER = 17;
    public static final int GROUP_NAME_FIELD_NUMBER = 1;
    public static final int LOCALE_FIELD_NUMBER = 25;
    public static final int OWNER_PACKAGE_FIELD_NUMBER = 6;
    private static volatile Parser PARSER;
    public static final int PRESERVE_FILENAMES_AND_ISOLATE_FILES_FIELD_NUMBER = 14;
    public static final int STALE_LIFETIME_SECS_FIELD_NUMBER = 3;
    public static final int TRAFFIC_TAG_FIELD_NUMBER = 16;
    public static final int VARIANT_ID_FIELD_NUMBER = 26;
    private static final DownloadConfigProto$DataFileGroup DEFAULT_INSTANCE = new DownloadConfigProto$DataFileGroup();
    private int allowedReadersEnum_;
    private int bitField0_;
    private long buildId_;
    private Any customMetadata_;
    private DownloadConfigProto$DownloadConditions downloadConditions_;
    private long expirationDate_;
    private int fileGroupVersionNumber_;
    private boolean preserveFilenamesAndIsolateFiles_;
    private long staleLifetimeSecs_;
    private int trafficTag_;
    private String groupName_ = "";
    private String ownerPackage_ = "";
    private Internal.ProtobufList file_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList groupExtraHttpHeaders_ = GeneratedMessageLite.emptyProtobufList();
    private String variantId_ = "";
    private Internal.ProtobufList locale_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(DownloadConfigProto$DataFileGroup.class, DEFAULT_INSTANCE);
    }

    public final void addFile(DownloadConfigProto$DataFile newHeader) {
        newHeader.getClass();
        Internal.ProtobufList list = this.file_;
        if (!list.isModifiable()) {
            list = GeneratedMessageLite.mutableCopy(list);
            this.file_ = list;
        }
        list.add(newHeader);
    }

    public final void clearFile$1() {
        this.file_ = GeneratedMessageLite.emptyProtobufList();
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
                objects = new Object[]{"bitField0_", "groupName_", "file_", DownloadConfigProto$DataFile.class, "staleLifetimeSecs_", "ownerPackage_", "fileGroupVersionNumber_", "expirationDate_", "allowedReadersEnum_", DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier.INSTANCE$4, "downloadConditions_", "preserveFilenamesAndIsolateFiles_", "trafficTag_", "groupExtraHttpHeaders_", DownloadConfigProto$ExtraHttpHeader.class, "buildId_", "locale_", "variantId_", "customMetadata_"};
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, "\u0001\u000f\u0000\u0001\u0001\u001b\u000f\u0000\u0003\u0000\u0001\u1008\u0000\u0002\u001b\u0003\u1002\u0005\u0006\u1008\u0001\n\u1004\u0002\u000b\u1002\u0006\f\u180c\u0004\r\u1009\u0007\u000e\u1007\b\u0010\u1004\t\u0011\u001b\u0017\u1002\n\u0019\u001a\u001a\u1008\u000b\u001b\u1009\u0003", objects);
            case 3:
                return new DownloadConfigProto$DataFileGroup();
            case 4:
                return new DownloadConfigProto$DataFileGroup$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    Class clazz = DownloadConfigProto$DataFileGroup.class;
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

    public final long getBuildId() {
        return this.buildId_;
    }

    public final int getFileCount() {
        return this.file_.size();
    }

    public final int getFileGroupVersionNumber() {
        return this.fileGroupVersionNumber_;
    }

    public final java.util.List<DownloadConfigProto$DataFile> getFileList() {
        return this.file_;
    }

    public final String getGroupName() {
        return this.groupName_;
    }

    public final String getOwnerPackage() {
        return this.ownerPackage_;
    }

    public final String getVariantId() {
        return this.variantId_;
    }

    public final boolean hasOwnerPackage() {
        return (this.bitField0_ & 2) != 0;
    }

    public final void setOwnerPackage$1$1(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.ownerPackage_ = value;
    }

    public static DownloadConfigProto$DataFileGroup getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
