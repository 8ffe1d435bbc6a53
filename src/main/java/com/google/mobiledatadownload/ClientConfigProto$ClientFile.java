package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * One downloaded file of a ClientFileGroup: its id in the group and the Uri of its local copy.
 */
public final class ClientConfigProto$ClientFile extends GeneratedMessageLite<ClientConfigProto$ClientFile, ClientConfigProto$ClientFile$Builder> implements MessageLiteOrBuilder {
    public static final int FILE_ID_FIELD_NUMBER = 1;
    public static final int FILE_URI_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    private static final ClientConfigProto$ClientFile DEFAULT_INSTANCE = new ClientConfigProto$ClientFile();
    private int bitField0_;
    private String fileId_ = "";
    private String fileUri_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ClientConfigProto$ClientFile.class, DEFAULT_INSTANCE);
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
                objects = new Object[]{"bitField0_", "fileId_", "fileUri_"};
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008\u0001", objects);
            case 3:
                return new ClientConfigProto$ClientFile();
            case 4:
                return new ClientConfigProto$ClientFile$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    Class clazz = ClientConfigProto$ClientFile.class;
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

    public final String getFileId() {
        return this.fileId_;
    }

    public final String getFileUri() {
        return this.fileUri_;
    }

    public final void setFileId$1(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.fileId_ = value;
    }

    public final void setFileUri$1(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.fileUri_ = value;
    }

    public static ClientConfigProto$ClientFile$Builder newBuilder() {
        return (ClientConfigProto$ClientFile$Builder) DEFAULT_INSTANCE.createBuilder();
    }
}
