/*
 * Protobuf lite enum of activation modes; DownloadConditions maps stored numbers 0 and 1 to these
 * constants and falls back to ALWAYS_ACTIVATED for any other number.
 */
package com.google.mobiledatadownload.internal;

import com.google.protobuf.Internal;

public enum MetadataProto$DownloadConditions$ActivatingCondition implements Internal.EnumLite {
  ALWAYS_ACTIVATED(0),
  DEVICE_ACTIVATED(1);
  public final int value;

  @Override // com.google.protobuf.Internal.EnumLite
  public final int getNumber() {
    return this.value;
  }

  private MetadataProto$DownloadConditions$ActivatingCondition(int value) {
    this.value = value;
  }
}
