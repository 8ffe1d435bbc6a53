package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class LogProto$MddDownloadLatency extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int DOWNLOAD_ATTEMPT_COUNT_FIELD_NUMBER = 1;
    public static final int DOWNLOAD_LATENCY_MS_FIELD_NUMBER = 2;
    public static final int TOTAL_LATENCY_MS_FIELD_NUMBER = 3;
    private static final LogProto$MddDownloadLatency DEFAULT_INSTANCE;
    private int bitField0_;
    private int downloadAttemptCount_;
    private long downloadLatencyMs_;
    private long totalLatencyMs_;

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Operations are selected by the ordinal of the requested method; unsupported ones throw.
        switch (method.ordinal()) {
            case 3:
                return new LogProto$MddDownloadLatency();
            case 4:
                return new LogProto$MddDownloadLatency$Builder(DEFAULT_INSTANCE, (byte) 0);
            case 0:
                return (byte) 1;
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LogProto$MddDownloadLatency.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 2:
                Object[] objArr = { "bitField0_", "downloadAttemptCount_", "downloadLatencyMs_", "totalLatencyMs_" };
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1002\u0001\u0003\u1002\u0002", objArr);
        }
        throw null;
    }

    public final void setDownloadAttemptCount$1(int downloadAttemptCount) {
        this.bitField0_ |= 1;
        this.downloadAttemptCount_ = downloadAttemptCount;
    }

    public final void setDownloadLatencyMs$1(long downloadLatencyMs) {
        this.bitField0_ |= 2;
        this.downloadLatencyMs_ = downloadLatencyMs;
    }

    public final void setTotalLatencyMs$1(long totalLatencyMs) {
        this.bitField0_ |= 4;
        this.totalLatencyMs_ = totalLatencyMs;
    }

    public static LogProto$MddDownloadLatency$Builder newBuilder() {
        return (LogProto$MddDownloadLatency$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        LogProto$MddDownloadLatency defaultInstance = new LogProto$MddDownloadLatency();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LogProto$MddDownloadLatency.class, defaultInstance);
    }

    private static volatile Parser PARSER = null;
}
