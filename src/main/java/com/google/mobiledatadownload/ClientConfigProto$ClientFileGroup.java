package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.util.List;

/**
 * A downloaded file group as handed to the client: the local copies of its files.
 */
public final class ClientConfigProto$ClientFileGroup extends GeneratedMessageLite<ClientConfigProto$ClientFileGroup, ClientConfigProto$ClientFileGroup$Builder> implements MessageLiteOrBuilder {
    public static final int FILE_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final ClientConfigProto$ClientFileGroup DEFAULT_INSTANCE = new ClientConfigProto$ClientFileGroup();
    private Internal.ProtobufList<ClientConfigProto$ClientFile> file_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(ClientConfigProto$ClientFileGroup.class, DEFAULT_INSTANCE);
    }

    public final void addFile$1(ClientConfigProto$ClientFile value) {
        value.getClass();
        Internal.ProtobufList<ClientConfigProto$ClientFile> list = this.file_;
        if (!list.isModifiable()) {
            list = GeneratedMessageLite.mutableCopy(list);
            this.file_ = list;
        }
        list.add(value);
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
                objects = new Object[]{"file_", ClientConfigProto$ClientFile.class};
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
            case 3:
                return new ClientConfigProto$ClientFileGroup();
            case 4:
                return new ClientConfigProto$ClientFileGroup$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    Class clazz = ClientConfigProto$ClientFileGroup.class;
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

    public final List<ClientConfigProto$ClientFile> getFileList() {
        return this.file_;
    }

    public static ClientConfigProto$ClientFileGroup getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ClientConfigProto$ClientFileGroup$Builder newBuilder() {
        return (ClientConfigProto$ClientFileGroup$Builder) DEFAULT_INSTANCE.createBuilder();
    }
}
