/*
 * Builder for the shared file message, following the usual lite pattern: copyOnWrite, then a call
 * to the message's setter with the same name and argument. The copy step must come first so that
 * edits land on a mutable instance rather than on one already built.
 */
package com.google.mobiledatadownload.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MetadataProto$SharedFile$Builder
    extends GeneratedMessageLite.Builder<MetadataProto$SharedFile, MetadataProto$SharedFile$Builder>
    implements MessageLiteOrBuilder {
  public MetadataProto$SharedFile$Builder(MetadataProto$SharedFile message) {
    super(message);
  }

  /**
   * Takes no argument and only forwards to the message's no-argument setter of the same name.
   */
  public final void setAndroidShared() {
    copyOnWrite();
    ((MetadataProto$SharedFile) instance).setAndroidShared();
  }

  public final void setAndroidSharingChecksum(String s) {
    copyOnWrite();
    ((MetadataProto$SharedFile) instance).setAndroidSharingChecksum(s);
  }

  public final void setChecksumMismatchRetryDownloadCount(int i) {
    copyOnWrite();
    ((MetadataProto$SharedFile) instance).setChecksumMismatchRetryDownloadCount(i);
  }

  public final void setFileName(String s) {
    copyOnWrite();
    ((MetadataProto$SharedFile) instance).setFileName(s);
  }

  public final void setFileStatus(MetadataProto$FileStatus status) {
    copyOnWrite();
    ((MetadataProto$SharedFile) instance).setFileStatus(status);
  }

  public final void setMaxExpirationDateSecs(long l) {
    copyOnWrite();
    ((MetadataProto$SharedFile) instance).setMaxExpirationDateSecs(l);
  }
}
