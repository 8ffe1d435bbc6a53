package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class DownloadConfigProto$ManifestConfig$UrlTemplate extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int FILE_URL_TEMPLATE_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final DownloadConfigProto$ManifestConfig$UrlTemplate DEFAULT_INSTANCE = new DownloadConfigProto$ManifestConfig$UrlTemplate();
    private int bitField0_;
    private String fileUrlTemplate_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(DownloadConfigProto$ManifestConfig$UrlTemplate.class, DEFAULT_INSTANCE);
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
                objects = new Object[]{"bitField0_", "fileUrlTemplate_"};
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1008\u0000", objects);
            case 3:
                return new DownloadConfigProto$ManifestConfig$UrlTemplate();
            case 4:
                return new DownloadConfigProto$BaseFile$Builder(DEFAULT_INSTANCE, (byte) 10);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    Class clazz = DownloadConfigProto$ManifestConfig$UrlTemplate.class;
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

    public static DownloadConfigProto$ManifestConfig$UrlTemplate getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getFileUrlTemplate() {
        return this.fileUrlTemplate_;
    }
}
