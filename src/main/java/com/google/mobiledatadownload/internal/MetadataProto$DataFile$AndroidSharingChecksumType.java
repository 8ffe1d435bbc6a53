/*
 * Protobuf lite enum of checksum kinds, where each constant holds the fixed integer the runtime
 * stores for it.
 */
package com.google.mobiledatadownload.internal;

import com.google.protobuf.Internal;

public enum MetadataProto$DataFile$AndroidSharingChecksumType implements Internal.EnumLite {
  NOT_SET(0),
  SHA2_256(1);
  public final int value;

  /**
   * Returns the stored number, 0 or 1, which the lite runtime uses when serializing.
   */
  @Override // com.google.protobuf.Internal.EnumLite
  public final int getNumber() {
    return this.value;
  }

  private MetadataProto$DataFile$AndroidSharingChecksumType(int value) {
    this.value = value;
  }
}
