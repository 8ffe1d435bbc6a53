package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ImageSize$Builder extends GeneratedMessageLite.Builder
  implements MessageLiteOrBuilder
{
  /**
   * Zero still marks height as set; width and height are independent and have no range check.
   */
  public final void setHeight(int height)
  {
    copyOnWrite();
    ImageSize.setHeight((ImageSize)this.instance, height);
  }

  public final void setWidth(int width) {
    copyOnWrite();
    ImageSize.setWidth((ImageSize)this.instance, width);
  }

  public ImageSize$Builder(GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
