/*
 * Mutable builder for the group bookkeeping message. Each setter first calls copyOnWrite, then
 * forwards the value to the matching setter on the wrapped message instance. Calling copyOnWrite
 * first keeps a message already handed out by build from changing under its holder. The setters
 * return void, so calls cannot be chained.
 */
package com.google.mobiledatadownload.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MetadataProto$DataFileGroupBookkeeping$Builder
    extends GeneratedMessageLite.Builder<MetadataProto$DataFileGroupBookkeeping, MetadataProto$DataFileGroupBookkeeping$Builder>
    implements MessageLiteOrBuilder {
  /**
   * Passes the message to the base builder, which uses it as the prototype for the instance these
   * setters edit.
   */
  public MetadataProto$DataFileGroupBookkeeping$Builder(MetadataProto$DataFileGroupBookkeeping message) {
    super(message);
  }

  public final void setDownloadStartedCount(int i) {
    copyOnWrite();
    ((MetadataProto$DataFileGroupBookkeeping) instance).setDownloadStartedCount$1(i);
  }

  public final void setGroupDownloadStartedTimestampInMillis(long l) {
    copyOnWrite();
    ((MetadataProto$DataFileGroupBookkeeping) instance).setGroupDownloadStartedTimestampInMillis$1(l);
  }

  public final void setGroupDownloadedTimestampInMillis(long l) {
    copyOnWrite();
    ((MetadataProto$DataFileGroupBookkeeping) instance).setGroupDownloadedTimestampInMillis$1(l);
  }

  public final void setGroupNewFilesReceivedTimestamp(long l) {
    copyOnWrite();
    ((MetadataProto$DataFileGroupBookkeeping) instance).setGroupNewFilesReceivedTimestamp$1(l);
  }

  public final void setStaleExpirationDate(long l) {
    copyOnWrite();
    ((MetadataProto$DataFileGroupBookkeeping) instance).setStaleExpirationDate$1(l);
  }
}
