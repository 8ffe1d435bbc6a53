package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class DownloadConfigProto$ManifestConfig extends GeneratedMessageLite<DownloadConfigProto$ManifestConfig, DownloadConfigProto$ManifestConfig$Builder> implements MessageLiteOrBuilder {
    public static final int ENTRY_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    public static final int URL_TEMPLATE_FIELD_NUMBER = 2;
    private static final DownloadConfigProto$ManifestConfig DEFAULT_INSTANCE = new DownloadConfigProto$ManifestConfig();
    private int bitField0_;
    private Internal.ProtobufList entry_ = GeneratedMessageLite.emptyProtobufList();
    private DownloadConfigProto$ManifestConfig$UrlTemplate urlTemplate_;

    static {
        GeneratedMessageLite.registerDefaultInstance(DownloadConfigProto$ManifestConfig.class, DEFAULT_INSTANCE);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final void addEntry(DownloadConfigProto$ManifestConfig$Entry newHeader) {
        newHeader.getClass();
        Internal.ProtobufList list = this.entry_;
        if (!list.isModifiable()) {
            list = GeneratedMessageLite.mutableCopy(list);
            this.entry_ = list;
        }
        list.add(newHeader);
    }

    public final void clearEntry$1() {
        this.entry_ = GeneratedMessageLite.emptyProtobufList();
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
                objects = new Object[]{"bitField0_", "entry_", DownloadConfigProto$ManifestConfig$Entry.class, "urlTemplate_"};
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002\u1009\u0000", objects);
            case 3:
                return new DownloadConfigProto$ManifestConfig();
            case 4:
                return new DownloadConfigProto$ManifestConfig$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    Class clazz = DownloadConfigProto$ManifestConfig.class;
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

    public final java.util.List<DownloadConfigProto$ManifestConfig$Entry> getEntryList() {
        return this.entry_;
    }

    public final DownloadConfigProto$ManifestConfig$UrlTemplate getUrlTemplate() {
        DownloadConfigProto$ManifestConfig$UrlTemplate template = this.urlTemplate_;
        return template == null ? DownloadConfigProto$ManifestConfig$UrlTemplate.getDefaultInstance() : template;
    }

    public final boolean hasUrlTemplate() {
        return (this.bitField0_ & 1) != 0;
    }
}
