package com.google.mobiledatadownload.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MetadataProto$DataFileGroupBookkeeping extends GeneratedMessageLite<MetadataProto$DataFileGroupBookkeeping, MetadataProto$DataFileGroupBookkeeping$Builder> implements MessageLiteOrBuilder {
    public static final int DOWNLOAD_STARTED_COUNT_FIELD_NUMBER = 5;
    public static final int GROUP_DOWNLOADED_TIMESTAMP_IN_MILLIS_FIELD_NUMBER = 3;
    public static final int GROUP_DOWNLOAD_STARTED_TIMESTAMP_IN_MILLIS_FIELD_NUMBER = 4;
    public static final int GROUP_NEW_FILES_RECEIVED_TIMESTAMP_FIELD_NUMBER = 2;
    public static final int STALE_EXPIRATION_DATE_FIELD_NUMBER = 1;
    private static final MetadataProto$DataFileGroupBookkeeping DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private int downloadStartedCount_;
    private long groupDownloadStartedTimestampInMillis_;
    private long groupDownloadedTimestampInMillis_;
    private long groupNewFilesReceivedTimestamp_;
    private long staleExpirationDate_;

    static {
        MetadataProto$DataFileGroupBookkeeping metadataProto$DataFileGroupBookkeeping = new MetadataProto$DataFileGroupBookkeeping();
        DEFAULT_INSTANCE = metadataProto$DataFileGroupBookkeeping;
        GeneratedMessageLite.registerDefaultInstance(MetadataProto$DataFileGroupBookkeeping.class, metadataProto$DataFileGroupBookkeeping);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\0\u0001\u0001\u0005\u0005\0\0\0\u0001\u1002\0\u0002\u1002\u0001\u0003\u1002\u0002\u0004\u1002\u0003\u0005\u1004\u0004", new Object[]{"bitField0_", "staleExpirationDate_", "groupNewFilesReceivedTimestamp_", "groupDownloadedTimestampInMillis_", "groupDownloadStartedTimestampInMillis_", "downloadStartedCount_"});
            case 3:
                return new MetadataProto$DataFileGroupBookkeeping();
            case 4:
                return new MetadataProto$DataFileGroupBookkeeping$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MetadataProto$DataFileGroupBookkeeping.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public static MetadataProto$DataFileGroupBookkeeping getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getDownloadStartedCount() {
        return this.downloadStartedCount_;
    }

    public final long getGroupDownloadStartedTimestampInMillis() {
        return this.groupDownloadStartedTimestampInMillis_;
    }

    public final long getGroupDownloadedTimestampInMillis() {
        return this.groupDownloadedTimestampInMillis_;
    }

    public final long getGroupNewFilesReceivedTimestamp() {
        return this.groupNewFilesReceivedTimestamp_;
    }

    public final boolean hasGroupDownloadStartedTimestampInMillis() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasGroupDownloadedTimestampInMillis() {
        return (this.bitField0_ & 4) != 0;
    }

    public final void setDownloadStartedCount$1(int i) {
        this.bitField0_ |= 16;
        this.downloadStartedCount_ = i;
    }

    public final void setGroupDownloadStartedTimestampInMillis$1(long j) {
        this.bitField0_ |= 8;
        this.groupDownloadStartedTimestampInMillis_ = j;
    }

    public final void setGroupDownloadedTimestampInMillis$1(long j) {
        this.bitField0_ |= 4;
        this.groupDownloadedTimestampInMillis_ = j;
    }

    public final void setGroupNewFilesReceivedTimestamp$1(long j) {
        this.bitField0_ |= 2;
        this.groupNewFilesReceivedTimestamp_ = j;
    }

    public final void setStaleExpirationDate$1(long j) {
        this.bitField0_ |= 1;
        this.staleExpirationDate_ = j;
    }
}
