package com.google.mobiledatadownload;

import com.google.protobuf.Any;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class DownloadConfigProto$ManifestConfig$Entry$Modifier extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int CUSTOM_PROPERTIES_FIELD_NUMBER = 2;
    public static final int LOCALE_FIELD_NUMBER = 1;
    public static final int LOCATION_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    private static final DownloadConfigProto$ManifestConfig$Entry$Modifier DEFAULT_INSTANCE = new DownloadConfigProto$ManifestConfig$Entry$Modifier();
    private int bitField0_;
    private Any customProperties_;
    private DownloadConfigProto$ManifestConfig$Entry$Modifier$Location location_;
    private Internal.ProtobufList locale_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(DownloadConfigProto$ManifestConfig$Entry$Modifier.class, DEFAULT_INSTANCE);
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
                objects = new Object[]{"bitField0_", "locale_", "customProperties_", "location_"};
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u001a\u0002\u1009\u0000\u0003\u1009\u0001", objects);
            case 3:
                return new DownloadConfigProto$ManifestConfig$Entry$Modifier();
            case 4:
                return new DownloadConfigProto$BaseFile$Builder(DEFAULT_INSTANCE, (byte) 8);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    Class clazz = DownloadConfigProto$ManifestConfig$Entry$Modifier.class;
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
