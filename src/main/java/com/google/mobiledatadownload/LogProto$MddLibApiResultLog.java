package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Objects;

public final class LogProto$MddLibApiResultLog extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int API_USED_FIELD_NUMBER = 1;
    public static final int DATA_DOWNLOAD_FILE_GROUP_STATS_FIELD_NUMBER = 3;
    public static final int LATENCY_NS_FIELD_NUMBER = 4;
    public static final int RESULT_FIELD_NUMBER = 2;
    private static final LogProto$MddLibApiResultLog DEFAULT_INSTANCE;
    private Internal.ProtobufList dataDownloadFileGroupStats_ = GeneratedMessageLite.emptyProtobufList();
    private int bitField0_;
    private int apiUsed_;
    private int result_;
    private long latencyNs_;

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Operations are selected by the ordinal of the requested method; unsupported ones throw.
        switch (method.ordinal()) {
            case 3:
                return new LogProto$MddLibApiResultLog();
            case 4:
                return new LogProto$MddDownloadLatency$Builder(DEFAULT_INSTANCE, (byte) 2);
            case 0:
                return (byte) 1;
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LogProto$MddLibApiResultLog.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 2:
                Object[] objArr = { "bitField0_", "apiUsed_", LogEnumsProto$MddLibApiName$Code$CodeVerifier.INSTANCE, "result_", LogEnumsProto$MddLibApiName$Code$CodeVerifier.RESULT_INSTANCE, "dataDownloadFileGroupStats_", LogProto$DataDownloadFileGroupStats.class, "latencyNs_" };
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u180c\u0000\u0002\u180c\u0001\u0003\u001b\u0004\u1002\u0002", objArr);
        }
        throw null;
    }

    public final void setResult$1(LogEnumsProto$MddLibApiResult$Code result) {
        int value;
        if (result != LogEnumsProto$MddLibApiResult$Code.UNRECOGNIZED) {
            value = result.value;
        } else {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        this.result_ = value;
        this.bitField0_ |= 2;
    }

    public final void addDataDownloadFileGroupStats$1(LogProto$DataDownloadFileGroupStats value) {
        Objects.requireNonNull(value);
        if (!this.dataDownloadFileGroupStats_.isModifiable()) {
            this.dataDownloadFileGroupStats_ = GeneratedMessageLite.mutableCopy(this.dataDownloadFileGroupStats_);
        }
        this.dataDownloadFileGroupStats_.add(value);
    }

    public final void setLatencyNs$1(long latencyNs) {
        this.bitField0_ |= 4;
        this.latencyNs_ = latencyNs;
    }

    public final void setApiUsed$1(LogEnumsProto$MddLibApiName$Code apiUsed) {
        int value;
        if (apiUsed != LogEnumsProto$MddLibApiName$Code.UNRECOGNIZED) {
            value = apiUsed.value;
        } else {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        this.apiUsed_ = value;
        this.bitField0_ |= 1;
    }

    public static LogProto$MddDownloadLatency$Builder newBuilder() {
        return (LogProto$MddDownloadLatency$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        LogProto$MddLibApiResultLog defaultInstance = new LogProto$MddLibApiResultLog();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LogProto$MddLibApiResultLog.class, defaultInstance);
    }

    private static volatile Parser PARSER = null;
}
