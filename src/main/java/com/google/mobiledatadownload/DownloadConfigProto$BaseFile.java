package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class DownloadConfigProto$BaseFile extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int CHECKSUM_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final DownloadConfigProto$BaseFile DEFAULT_INSTANCE = new DownloadConfigProto$BaseFile();
    private int bitField0_;
    private String checksum_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(DownloadConfigProto$BaseFile.class, DEFAULT_INSTANCE);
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
                objects = new Object[]{"bitField0_", "checksum_"};
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1008\u0000", objects);
            case 3:
                return new DownloadConfigProto$BaseFile();
            case 4:
                return new DownloadConfigProto$BaseFile$Builder(DEFAULT_INSTANCE, (byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    Class clazz = DownloadConfigProto$BaseFile.class;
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
