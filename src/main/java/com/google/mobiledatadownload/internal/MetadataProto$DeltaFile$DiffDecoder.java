/*
 * Protobuf lite enum naming diff decoders, with UNSPECIFIED at 0 and VC_DIFF at 1 as their wire
 * numbers.
 */
package com.google.mobiledatadownload.internal;

import com.google.protobuf.Internal;

public enum MetadataProto$DeltaFile$DiffDecoder implements Internal.EnumLite {
  UNSPECIFIED(0),
  VC_DIFF(1);
  public final int value;

  @Override // com.google.protobuf.Internal.EnumLite
  public final int getNumber() {
    return this.value;
  }

  private MetadataProto$DeltaFile$DiffDecoder(int value) {
    this.value = value;
  }
}
