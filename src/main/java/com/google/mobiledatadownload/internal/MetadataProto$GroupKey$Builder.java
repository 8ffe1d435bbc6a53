/*
 * Builder for the group key message. Each setter calls copyOnWrite before delegating to the setter
 * of the same name on the message, so a message already returned by build is not changed
 * afterwards. The setters return void rather than the builder.
 */
package com.google.mobiledatadownload.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MetadataProto$GroupKey$Builder
    extends GeneratedMessageLite.Builder<MetadataProto$GroupKey, MetadataProto$GroupKey$Builder>
    implements MessageLiteOrBuilder {
  public MetadataProto$GroupKey$Builder(MetadataProto$GroupKey message) {
    super(message);
  }

  /**
   * The string goes to the message unchanged, and any null handling is left to the message's own
   * setter.
   */
  public final void setAccount(String s) {
    copyOnWrite();
    ((MetadataProto$GroupKey) instance).setAccount(s);
  }

  public final void setDownloaded(boolean flag) {
    copyOnWrite();
    ((MetadataProto$GroupKey) instance).setDownloaded(flag);
  }

  public final void setGroupName(String s) {
    copyOnWrite();
    ((MetadataProto$GroupKey) instance).setGroupName(s);
  }

  public final void setOwnerPackage(String s) {
    copyOnWrite();
    ((MetadataProto$GroupKey) instance).setOwnerPackage(s);
  }

  public final void setVariantId(String s) {
    copyOnWrite();
    ((MetadataProto$GroupKey) instance).setVariantId(s);
  }
}
