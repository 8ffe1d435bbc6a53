package com.google.mobiledatadownload.populator;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Objects;

public final class MetadataProto$ManifestFileBookkeeping extends GeneratedMessageLite<MetadataProto$ManifestFileBookkeeping, MetadataProto$ManifestFileBookkeeping$Builder> implements MessageLiteOrBuilder {
    public static final int CACHED_ETAG_FIELD_NUMBER = 1;
    public static final int MANIFEST_FILE_URL_FIELD_NUMBER = 3;
    private static volatile Parser PARSER = null;
    public static final int STATUS_FIELD_NUMBER = 2;

    private static final MetadataProto$ManifestFileBookkeeping DEFAULT_INSTANCE =
            new MetadataProto$ManifestFileBookkeeping();

    private int bitField0_;
    private String manifestFileUrl_ = "";
    private int status_;
    private String cachedEtag_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(MetadataProto$ManifestFileBookkeeping.class, DEFAULT_INSTANCE);
    }

    public static MetadataProto$ManifestFileBookkeeping$Builder newBuilder() {
        return (MetadataProto$ManifestFileBookkeeping$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Object result;
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {
                    "bitField0_",
                    "cachedEtag_",
                    "status_",
                    MetadataProto$ManifestFileBookkeeping$Status$StatusVerifier.INSTANCE,
                    "manifestFileUrl_"
                };
                result =
                        newMessageInfo(
                                DEFAULT_INSTANCE,
                                "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1008\u0001\u0002\u180c\u0002\u0003\u1008\u0000",
                                objects);
                return result;
            case 3:
                return new MetadataProto$ManifestFileBookkeeping();
            case 4:
                return new MetadataProto$ManifestFileBookkeeping$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MetadataProto$ManifestFileBookkeeping.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final MetadataProto$ManifestFileBookkeeping$Status getStatus() {
        MetadataProto$ManifestFileBookkeeping$Status internalGetValueMap =
                MetadataProto$ManifestFileBookkeeping$Status.forNumber(this.status_);
        return internalGetValueMap == null
                ? MetadataProto$ManifestFileBookkeeping$Status.INVALID
                : internalGetValueMap;
    }

    public final void setManifestFileUrl$1$1(String str) {
        Objects.requireNonNull(str);
        this.bitField0_ |= 1;
        this.manifestFileUrl_ = str;
    }

    public final void setStatus$1(MetadataProto$ManifestFileBookkeeping$Status value) {
        this.status_ = value.value;
        this.bitField0_ |= 4;
    }
}
