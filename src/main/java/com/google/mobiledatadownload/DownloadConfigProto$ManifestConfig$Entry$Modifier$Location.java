package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class DownloadConfigProto$ManifestConfig$Entry$Modifier$Location extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static volatile Parser PARSER;
    public static final int S2_CELL_ID_FIELD_NUMBER = 1;
    private static final DownloadConfigProto$ManifestConfig$Entry$Modifier$Location DEFAULT_INSTANCE;
    private int bitField0_;
    private long s2CellId_;

    static {
        DownloadConfigProto$ManifestConfig$Entry$Modifier$Location instance = new DownloadConfigProto$ManifestConfig$Entry$Modifier$Location();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(DownloadConfigProto$ManifestConfig$Entry$Modifier$Location.class, instance);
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
                objects = new Object[]{"bitField0_", "s2CellId_"};
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1005\u0000", objects);
            case 3:
                return new DownloadConfigProto$ManifestConfig$Entry$Modifier$Location();
            case 4:
                return new DownloadConfigProto$BaseFile$Builder(DEFAULT_INSTANCE, (byte) 9);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    Class clazz = DownloadConfigProto$ManifestConfig$Entry$Modifier$Location.class;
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
}
