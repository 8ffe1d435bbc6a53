/*
 * Edits protobuf lite messages through one builder class that several message types share. Each
 * method first calls copyOnWrite, then casts the wrapped instance to the single message type it
 * handles and forwards to that message's own mutator. Those types include DataFile, DataFileGroup,
 * ManifestConfig and DownloadConditions. A builder only accepts the methods that match the message
 * given to its constructor; any other method fails with a ClassCastException at the cast.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DownloadConfigProto$BaseFile$Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    // Identifies which message type this shared builder class builds.
    public final byte classId;

    /**
     * The message passed in becomes the instance that every method casts and edits, so it decides
     * which methods may be called.
     */
    public DownloadConfigProto$BaseFile$Builder(GeneratedMessageLite generatedMessageLite, byte classId) {
        super(generatedMessageLite);
        this.classId = classId;
    }

    public final void addDeltaFile(DownloadConfigProto$DeltaFile deltaFile) {
        // copyOnWrite runs before every change so that a message already returned by build is not
        // altered by later edits.
        copyOnWrite();
        ((DownloadConfigProto$DataFile) this.instance).addDeltaFile$1(deltaFile);
    }

    /**
     * The builder passed in must wrap a ManifestConfig$Entry, since its build result is cast to
     * that type before it is appended.
     */
    public final void addEntry(DownloadConfigProto$BaseFile$Builder newBuilderForType) {
        copyOnWrite();
        ((DownloadConfigProto$ManifestConfig) this.instance).addEntry((DownloadConfigProto$ManifestConfig$Entry) newBuilderForType.build());
    }

    /**
     * Builds the nested builder and appends the result, which must be a DataFile, so it is a
     * snapshot taken at this call.
     */
    public final void addFile(DownloadConfigProto$BaseFile$Builder newBuilderForType) {
        copyOnWrite();
        ((DownloadConfigProto$DataFileGroup) this.instance).addFile((DownloadConfigProto$DataFile) newBuilderForType.build());
    }

    public final void clearDeltaFile() {
        copyOnWrite();
        ((DownloadConfigProto$DataFile) this.instance).clearDeltaFile$1();
    }

    public final void clearEntry() {
        copyOnWrite();
        ((DownloadConfigProto$ManifestConfig) this.instance).clearEntry$1();
    }

    public final void clearFile() {
        copyOnWrite();
        ((DownloadConfigProto$DataFileGroup) this.instance).clearFile$1();
    }

    public final void setDataFileGroup(DownloadConfigProto$BaseFile$Builder newBuilderForType) {
        copyOnWrite();
        ((DownloadConfigProto$ManifestConfig$Entry) this.instance).setDataFileGroup((DownloadConfigProto$DataFileGroup) newBuilderForType.build());
    }

    public final void setDeviceNetworkPolicy() {
        copyOnWrite();
        ((DownloadConfigProto$DownloadConditions) this.instance).setDeviceNetworkPolicy$1();
    }

    public final void setManifestFileUrl(String manifestFileUrl) {
        copyOnWrite();
        ((DownloadConfigProto$ManifestFileFlag) this.instance).setManifestFileUrl$1(manifestFileUrl);
    }

    public final void setManifestId() {
        copyOnWrite();
        ((DownloadConfigProto$ManifestFileFlag) this.instance).setManifestId$1();
    }

    public final void setOwnerPackage(String ownerPackage) {
        copyOnWrite();
        ((DownloadConfigProto$DataFileGroup) this.instance).setOwnerPackage$1$1(ownerPackage);
    }

    public final void setUrlToDownload(String urlToDownload) {
        copyOnWrite();
        ((DownloadConfigProto$DataFile) this.instance).setUrlToDownload$1(urlToDownload);
    }

    public final void setDeltaFileUrlToDownload(String urlToDownload) {
        copyOnWrite();
        ((DownloadConfigProto$DeltaFile) this.instance).setUrlToDownload$1$1(urlToDownload);
    }
}
