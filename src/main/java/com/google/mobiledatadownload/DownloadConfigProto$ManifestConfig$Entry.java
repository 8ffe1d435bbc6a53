package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class DownloadConfigProto$ManifestConfig$Entry extends GeneratedMessageLite<DownloadConfigProto$ManifestConfig$Entry, DownloadConfigProto$ManifestConfig$Entry$Builder> implements MessageLiteOrBuilder {
    public static final int DATA_FILE_GROUP_FIELD_NUMBER = 2;
    public static final int MODIFIER_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final DownloadConfigProto$ManifestConfig$Entry DEFAULT_INSTANCE = new DownloadConfigProto$ManifestConfig$Entry();
    private int bitField0_;
    private DownloadConfigProto$DataFileGroup dataFileGroup_;
    private DownloadConfigProto$ManifestConfig$Entry$Modifier modifier_;

    static {
        GeneratedMessageLite.registerDefaultInstance(DownloadConfigProto$ManifestConfig$Entry.class, DEFAULT_INSTANCE);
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
                objects = new Object[]{"bitField0_", "modifier_", "dataFileGroup_"};
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001", objects);
            case 3:
                return new DownloadConfigProto$ManifestConfig$Entry();
            case 4:
                return new DownloadConfigProto$ManifestConfig$Entry$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    Class clazz = DownloadConfigProto$ManifestConfig$Entry.class;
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

    public final DownloadConfigProto$DataFileGroup getDataFileGroup() {
        DownloadConfigProto$DataFileGroup group = this.dataFileGroup_;
        return group == null ? DownloadConfigProto$DataFileGroup.getDefaultInstance() : group;
    }

    public final void setDataFileGroup(DownloadConfigProto$DataFileGroup value) {
        value.getClass();
        this.dataFileGroup_ = value;
        this.bitField0_ |= 2;
    }
}
