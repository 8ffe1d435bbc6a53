package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CinematicImage$Builder extends GeneratedMessageLite.Builder
  implements MessageLiteOrBuilder
{
  /**
   * An empty ByteString still marks data as set, so it differs from never calling this.
   */
  public final void setData(ByteString data)
  {
    copyOnWrite();
    CinematicImage.setData((CinematicImage)this.instance, data);
  }

  public final void setFormat(ImageFormat format) {
    copyOnWrite();
    CinematicImage.setFormat((CinematicImage)this.instance, format);
  }

  public final void setSize(ImageSize size) {
    copyOnWrite();
    CinematicImage.setSize((CinematicImage)this.instance, size);
  }

  /**
   * Builds the size first; a null size throws NullPointerException in either overload.
   */
  public final void setSize(ImageSize$Builder builder) {
    copyOnWrite();
    CinematicImage.setSize((CinematicImage)this.instance, (ImageSize)builder.build());
  }

  public CinematicImage$Builder(GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
