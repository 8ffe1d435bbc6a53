package com.google.mobiledatadownload.internal;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MetadataProto$DownloadConditions
    extends GeneratedMessageLite
    implements MessageLiteOrBuilder {
  public static final int ACTIVATING_CONDITION_FIELD_NUMBER = 3;
  public static final int DEVICE_NETWORK_POLICY_FIELD_NUMBER = 2;
  public static final int DEVICE_STORAGE_POLICY_FIELD_NUMBER = 1;
  public static final int DOWNLOAD_FIRST_ON_WIFI_PERIOD_SECS_FIELD_NUMBER = 4;
  private static final MetadataProto$DownloadConditions DEFAULT_INSTANCE;
  private static volatile Parser PARSER;
  private int activatingCondition_;
  private int bitField0_;
  private int deviceNetworkPolicy_;
  private int deviceStoragePolicy_;
  private long downloadFirstOnWifiPeriodSecs_;

  static {
    MetadataProto$DownloadConditions defaultInstance =
        new MetadataProto$DownloadConditions();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(MetadataProto$DownloadConditions.class, DEFAULT_INSTANCE);
  }

  public static MetadataProto$DownloadConditions getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static MetadataProto$DownloadConditions parseFrom(
      byte[] bytes, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (MetadataProto$DownloadConditions)
        GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
  }

  @Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
    switch (methodToInvoke.ordinal()) {
      default:
        throw null;

      case 0:
        return Byte.valueOf((byte) 1);

      case 2:
        // Encoded field layout consumed by the lite runtime
        return GeneratedMessageLite.newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0001\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u180c\0\u0002\u180c\u0001\u0003\u180c\u0003\u0004\u1002\u0002",
            new Object[] {
              "bitField0_",
              "deviceStoragePolicy_",
              MetadataProto$FileStatus$FileStatusVerifier.DEVICE_STORAGE_POLICY_VERIFIER,
              "deviceNetworkPolicy_",
              MetadataProto$FileStatus$FileStatusVerifier.DEVICE_NETWORK_POLICY_VERIFIER,
              "activatingCondition_",
              MetadataProto$FileStatus$FileStatusVerifier.ACTIVATING_CONDITION_VERIFIER,
              "downloadFirstOnWifiPeriodSecs_"
            });

      case 3:
        return new MetadataProto$DownloadConditions();

      case 4:
        return new MetadataProto$BaseFile$Builder(DEFAULT_INSTANCE, (byte)3);

      case 5:
        return DEFAULT_INSTANCE;

      case 6:
        Parser parser = PARSER;
        if (parser == null)
          synchronized (MetadataProto$DownloadConditions.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }

        return parser;
    }
  }

  public final MetadataProto$DownloadConditions$ActivatingCondition getActivatingCondition() {
    MetadataProto$DownloadConditions$ActivatingCondition parsed;
    switch (activatingCondition_) {
      case 0:
        parsed = MetadataProto$DownloadConditions$ActivatingCondition.ALWAYS_ACTIVATED;
        break;
      case 1:
        parsed = MetadataProto$DownloadConditions$ActivatingCondition.DEVICE_ACTIVATED;
        break;
      default:
        parsed = null;
        break;
    }
    MetadataProto$DownloadConditions$ActivatingCondition condition;
    condition = parsed;
    if (parsed == null)
      condition = MetadataProto$DownloadConditions$ActivatingCondition.ALWAYS_ACTIVATED;
    return condition;
  }

  public final MetadataProto$DownloadConditions$DeviceNetworkPolicy getDeviceNetworkPolicy() {
    MetadataProto$DownloadConditions$DeviceNetworkPolicy parsed =
        MetadataProto$DownloadConditions$DeviceNetworkPolicy.forNumber(deviceNetworkPolicy_);
    MetadataProto$DownloadConditions$DeviceNetworkPolicy policy;
    policy = parsed;
    if (parsed == null)
      policy = MetadataProto$DownloadConditions$DeviceNetworkPolicy.DOWNLOAD_ONLY_ON_WIFI;
    return policy;
  }

  public final MetadataProto$DownloadConditions$DeviceStoragePolicy getDeviceStoragePolicy() {
    MetadataProto$DownloadConditions$DeviceStoragePolicy parsed =
        MetadataProto$DownloadConditions$DeviceStoragePolicy.forNumber(deviceStoragePolicy_);
    MetadataProto$DownloadConditions$DeviceStoragePolicy policy;
    policy = parsed;
    if (parsed == null)
      policy = MetadataProto$DownloadConditions$DeviceStoragePolicy.BLOCK_DOWNLOAD_IN_LOW_STORAGE;
    return policy;
  }

  public final long getDownloadFirstOnWifiPeriodSecs() {
    return downloadFirstOnWifiPeriodSecs_;
  }
}
