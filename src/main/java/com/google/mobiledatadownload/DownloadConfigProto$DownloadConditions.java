package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class DownloadConfigProto$DownloadConditions extends GeneratedMessageLite<DownloadConfigProto$DownloadConditions, DownloadConfigProto$DownloadConditions$Builder> implements MessageLiteOrBuilder {
    public static final int ACTIVATING_CONDITION_FIELD_NUMBER = 3;
    public static final int DEVICE_NETWORK_POLICY_FIELD_NUMBER = 2;
    public static final int DEVICE_STORAGE_POLICY_FIELD_NUMBER = 1;
    public static final int DOWNLOAD_FIRST_ON_WIFI_PERIOD_SECS_FIELD_NUMBER = 4;
    private static volatile Parser PARSER;
    private static final DownloadConfigProto$DownloadConditions DEFAULT_INSTANCE = new DownloadConfigProto$DownloadConditions();
    private int activatingCondition_;
    private int bitField0_;
    private int deviceNetworkPolicy_;
    private int deviceStoragePolicy_;
    private long downloadFirstOnWifiPeriodSecs_;

    static {
        GeneratedMessageLite.registerDefaultInstance(DownloadConfigProto$DownloadConditions.class, DEFAULT_INSTANCE);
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
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u180c\u0000\u0002\u180c\u0001\u0003\u180c\u0003\u0004\u1002\u0002", new Object[]{"bitField0_", "deviceStoragePolicy_", DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier.INSTANCE$7, "deviceNetworkPolicy_", DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier.INSTANCE$6, "activatingCondition_", DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier.INSTANCE$5, "downloadFirstOnWifiPeriodSecs_"});
            case 3:
                return new DownloadConfigProto$DownloadConditions();
            case 4:
                return new DownloadConfigProto$DownloadConditions$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    Class clazz = DownloadConfigProto$DownloadConditions.class;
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

    public static DownloadConfigProto$DownloadConditions$Builder newBuilder() {
        return (DownloadConfigProto$DownloadConditions$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setDeviceNetworkPolicy$1() {
        this.deviceNetworkPolicy_ = DownloadConfigProto$DownloadConditions$DeviceNetworkPolicy.DOWNLOAD_ON_ANY_NETWORK.value;
        this.bitField0_ |= 2;
    }
}
