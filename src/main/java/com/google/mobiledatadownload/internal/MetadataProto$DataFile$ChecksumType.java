/*
 * Protobuf lite enum of checksum handling modes; DEFAULT maps to 0, the value an unset enum field
 * reads as.
 */
package com.google.mobiledatadownload.internal;

import com.google.protobuf.Internal;

public enum MetadataProto$DataFile$ChecksumType implements Internal.EnumLite {
  DEFAULT(0),
  NONE(1);
  public final int value;

  @Override // com.google.protobuf.Internal.EnumLite
  public final int getNumber() {
    return this.value;
  }

  private MetadataProto$DataFile$ChecksumType(int value) {
    this.value = value;
  }
}
