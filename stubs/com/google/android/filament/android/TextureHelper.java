// Stand-in for Filament's TextureHelper (not served by any registry): copies a Bitmap's pixels into
// the texture as an RGBA image.
package com.google.android.filament.android;

import android.graphics.Bitmap;

import com.google.android.filament.Engine;
import com.google.android.filament.Texture;

import java.nio.ByteBuffer;

public final class TextureHelper {
    private TextureHelper() {
    }

    public static void setBitmap(Engine engine, Texture texture, int level, Bitmap bitmap) {
        Bitmap rgba = bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        ByteBuffer buffer = ByteBuffer.allocateDirect(rgba.getByteCount());
        rgba.copyPixelsToBuffer(buffer);
        buffer.flip();
        texture.setImage(engine, level, new Texture.PixelBufferDescriptor(buffer, Texture.Format.RGBA, Texture.Type.UBYTE));
    }
}
