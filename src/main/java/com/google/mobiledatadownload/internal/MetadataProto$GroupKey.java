package com.google.mobiledatadownload.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MetadataProto$GroupKey extends GeneratedMessageLite<MetadataProto$GroupKey, MetadataProto$GroupKey$Builder> implements MessageLiteOrBuilder {
    private static final MetadataProto$GroupKey DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int GROUP_NAME_FIELD_NUMBER = 1;
    public static final int OWNER_PACKAGE_FIELD_NUMBER = 2;
    public static final int ACCOUNT_FIELD_NUMBER = 3;
    public static final int DOWNLOADED_FIELD_NUMBER = 4;
    public static final int VARIANT_ID_FIELD_NUMBER = 5;
    private int bitField0_;
    private String groupName_ = "";
    private String ownerPackage_ = "";
    private String account_ = "";
    private boolean downloaded_;
    private String variantId_ = "";

    static {
        MetadataProto$GroupKey defaultInstance = new MetadataProto$GroupKey();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MetadataProto$GroupKey.class, defaultInstance);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u1007\u0003\u0005\u1008\u0004", new Object[]{"bitField0_", "groupName_", "ownerPackage_", "account_", "downloaded_", "variantId_"});
            case 3:
                return new MetadataProto$GroupKey();
            case 4:
                return new MetadataProto$GroupKey$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MetadataProto$GroupKey.class) {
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

    public static MetadataProto$GroupKey$Builder newBuilder() {
        return (MetadataProto$GroupKey$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setGroupName(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.groupName_ = value;
    }

    public final void setOwnerPackage(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.ownerPackage_ = value;
    }

    public final void setAccount(String value) {
        value.getClass();
        this.bitField0_ |= 4;
        this.account_ = value;
    }

    public final void setDownloaded(boolean value) {
        this.bitField0_ |= 8;
        this.downloaded_ = value;
    }

    public final void setVariantId(String value) {
        value.getClass();
        this.bitField0_ |= 16;
        this.variantId_ = value;
    }
}
