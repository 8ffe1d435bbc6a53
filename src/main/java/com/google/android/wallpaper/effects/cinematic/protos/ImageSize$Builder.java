/*
 * Mutable builder for an ImageSize message holding a width and a height. Each setter calls
 * copyOnWrite and then ImageSize's static setter, which stores the int and marks its presence bit.
 * Getters read the same instance.
 */
package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ImageSize$Builder extends GeneratedMessageLite.Builder<ImageSize, ImageSize$Builder>
  implements MessageLiteOrBuilder
{
  public final ImageSize$Builder setHeight(int height)
  {
    copyOnWrite();
    ImageSize.setHeight((ImageSize)this.instance, height);
    return this;
  }

  public final ImageSize$Builder setWidth(int width) {
    copyOnWrite();
    ImageSize.setWidth((ImageSize)this.instance, width);
    return this;
  }

  /**
   * An unset height reads as 0, the int field's initial value.
   */
  public final int getHeight() {
    return ((ImageSize)this.instance).getHeight();
  }

  public final int getWidth() {
    return ((ImageSize)this.instance).getWidth();
  }

  public ImageSize$Builder(ImageSize defaultInstance) {
    super(defaultInstance);
  }
}
