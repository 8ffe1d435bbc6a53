package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class DownloadConfigProto$ManifestFileFlag extends GeneratedMessageLite<DownloadConfigProto$ManifestFileFlag, DownloadConfigProto$ManifestFileFlag$Builder> implements MessageLiteOrBuilder {
    public static final int MANIFEST_FILE_URL_FIELD_NUMBER = 2;
    public static final int MANIFEST_ID_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final DownloadConfigProto$ManifestFileFlag DEFAULT_INSTANCE = new DownloadConfigProto$ManifestFileFlag();
    private int bitField0_;
    private String manifestFileUrl_ = "";
    private String manifestId_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(DownloadConfigProto$ManifestFileFlag.class, DEFAULT_INSTANCE);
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
                objects = new Object[]{"bitField0_", "manifestId_", "manifestFileUrl_"};
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008\u0001", objects);
            case 3:
                return new DownloadConfigProto$ManifestFileFlag();
            case 4:
                return new DownloadConfigProto$ManifestFileFlag$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    Class clazz = DownloadConfigProto$ManifestFileFlag.class;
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

    public static DownloadConfigProto$ManifestFileFlag getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getManifestFileUrl() {
        return this.manifestFileUrl_;
    }

    public final String getManifestId() {
        return this.manifestId_;
    }

    public final boolean hasManifestFileUrl() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasManifestId() {
        return (this.bitField0_ & 1) != 0;
    }

    public final void setManifestFileUrl$1(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.manifestFileUrl_ = value;
    }

    public final void setManifestId$1() {
        this.bitField0_ |= 1;
        this.manifestId_ = "WallpaperEffectsManifestId";
    }

    public static DownloadConfigProto$ManifestFileFlag$Builder newBuilder() {
        return (DownloadConfigProto$ManifestFileFlag$Builder) DEFAULT_INSTANCE.createBuilder();
    }
}
