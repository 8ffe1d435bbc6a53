/*
 * Mutable builder for a CinematicImage message, which holds image bytes, a format and a size. Each
 * setter calls copyOnWrite and then CinematicImage's static setter, which stores the value and
 * sets its presence bit. Getters read the same instance.
 */
package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CinematicImage$Builder extends GeneratedMessageLite.Builder<CinematicImage, CinematicImage$Builder>
  implements MessageLiteOrBuilder
{
  public final CinematicImage$Builder setData(ByteString data)
  {
    copyOnWrite();
    CinematicImage.setData((CinematicImage)this.instance, data);
    return this;
  }

  public final CinematicImage$Builder setFormat(ImageFormat format) {
    copyOnWrite();
    CinematicImage.setFormat((CinematicImage)this.instance, format);
    return this;
  }

  /**
   * A null size throws NullPointerException from the check inside CinematicImage.setSize.
   */
  public final CinematicImage$Builder setSize(ImageSize size) {
    copyOnWrite();
    CinematicImage.setSize((CinematicImage)this.instance, size);
    return this;
  }

  public final CinematicImage$Builder setSize(ImageSize$Builder builder) {
    copyOnWrite();
    CinematicImage.setSize((CinematicImage)this.instance, (ImageSize)builder.build());
    return this;
  }

  public final ByteString getData() {
    return ((CinematicImage)this.instance).getData();
  }

  /**
   * A stored format number that ImageFormat does not recognise reads as RGBA_8888.
   */
  public final ImageFormat getFormat() {
    return ((CinematicImage)this.instance).getFormat();
  }

  /**
   * An unset size reads as ImageSize's default instance, never null.
   */
  public final ImageSize getSize() {
    return ((CinematicImage)this.instance).getSize();
  }

  public CinematicImage$Builder(CinematicImage defaultInstance) {
    super(defaultInstance);
  }
}
