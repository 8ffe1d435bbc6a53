/*
 * Builds protobuf-lite log messages through one builder class shared by three message types:
 * download latency records, library API result logs and file group download stats. Each setter
 * first calls copyOnWrite, then casts the builder's instance to the message type that owns the
 * field and forwards the value to that message's own setter. A caller may use only the setters
 * whose cast matches the message the builder was created for. Any other setter throws
 * ClassCastException when its cast runs.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class LogProto$MddDownloadLatency$Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    // Identifies which message type this shared builder wraps
    public final byte classId;

    /**
     * The default instance handed to the superclass decides which message type this.instance
     * holds, and so which group of setters can run without a cast failure; classId is stored next
     * to it unchanged.
     */
    public LogProto$MddDownloadLatency$Builder(GeneratedMessageLite defaultInstance, byte classId) {
        super(defaultInstance);
        this.classId = classId;
    }

    public final void addDataDownloadFileGroupStats(LogProto$DataDownloadFileGroupStats stats) {
        // copyOnWrite must come before the cast and the write, so that a message already returned
        // from this builder is not changed by later setter calls on it.
        copyOnWrite();
        ((LogProto$MddLibApiResultLog) this.instance).addDataDownloadFileGroupStats$1(stats);
    }

    public final void setApiUsed(LogEnumsProto$MddLibApiName$Code apiName) {
        copyOnWrite();
        ((LogProto$MddLibApiResultLog) this.instance).setApiUsed$1(apiName);
    }

    public final void setBuildId$2(long buildId) {
        copyOnWrite();
        ((LogProto$DataDownloadFileGroupStats) this.instance).setBuildId$1$1(buildId);
    }

    public final void setDownloadAttemptCount(int downloadAttemptCount) {
        // Attempt count, download latency and total latency all cast to MddDownloadLatency, so
        // they apply only to a builder created for that type.
        copyOnWrite();
        ((LogProto$MddDownloadLatency) this.instance).setDownloadAttemptCount$1(downloadAttemptCount);
    }

    public final void setDownloadLatencyMs(long downloadLatencyMs) {
        copyOnWrite();
        ((LogProto$MddDownloadLatency) this.instance).setDownloadLatencyMs$1(downloadLatencyMs);
    }

    public final void setFileCount(int fileCount) {
        copyOnWrite();
        ((LogProto$DataDownloadFileGroupStats) this.instance).setFileCount$1(fileCount);
    }

    public final void setFileGroupName(String fileGroupName) {
        copyOnWrite();
        ((LogProto$DataDownloadFileGroupStats) this.instance).setFileGroupName$1(fileGroupName);
    }

    public final void setFileGroupVersionNumber(int fileGroupVersionNumber) {
        copyOnWrite();
        ((LogProto$DataDownloadFileGroupStats) this.instance).setFileGroupVersionNumber$1(fileGroupVersionNumber);
    }

    public final void setHasAccount(boolean hasAccount) {
        copyOnWrite();
        ((LogProto$DataDownloadFileGroupStats) this.instance).setHasAccount$1(hasAccount);
    }

    public final void setLatencyNs(long latencyNs) {
        copyOnWrite();
        ((LogProto$MddLibApiResultLog) this.instance).setLatencyNs$1(latencyNs);
    }

    public final void setOwnerPackage$3(String ownerPackage) {
        copyOnWrite();
        ((LogProto$DataDownloadFileGroupStats) this.instance).setOwnerPackage$2$1(ownerPackage);
    }

    public final void setResult(LogEnumsProto$MddLibApiResult$Code result) {
        copyOnWrite();
        ((LogProto$MddLibApiResultLog) this.instance).setResult$1(result);
    }

    public final void setTotalLatencyMs(long totalLatencyMs) {
        copyOnWrite();
        ((LogProto$MddDownloadLatency) this.instance).setTotalLatencyMs$1(totalLatencyMs);
    }

    public final void setVariantId$2(String variantId) {
        copyOnWrite();
        ((LogProto$DataDownloadFileGroupStats) this.instance).setVariantId$1$1(variantId);
    }
}
