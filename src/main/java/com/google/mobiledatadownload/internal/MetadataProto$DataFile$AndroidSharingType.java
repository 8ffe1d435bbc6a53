/*
 * Protobuf lite enum of sharing modes, where each constant is bound to the integer the lite
 * runtime reads through getNumber when serializing.
 */
package com.google.mobiledatadownload.internal;

import com.google.protobuf.Internal;

public enum MetadataProto$DataFile$AndroidSharingType implements Internal.EnumLite {
  UNSUPPORTED(0),
  ANDROID_BLOB_WHEN_AVAILABLE(1);
  public final int value;

  @Override // com.google.protobuf.Internal.EnumLite
  public final int getNumber() {
    return this.value;
  }

  private MetadataProto$DataFile$AndroidSharingType(int value) {
    this.value = value;
  }
}
