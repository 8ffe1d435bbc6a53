// Stand-in for Filament's KTX1Loader (not served by any registry): reads the KTX1 header of an
// environment map and makes an indirect light with a cubemap texture of that size holding the data.
package com.google.android.filament.utils;

import com.google.android.filament.Engine;
import com.google.android.filament.IndirectLight;
import com.google.android.filament.Texture;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Builds an indirect light holding only reflections, whose cubemap gets the whole file, header
 * included, as level 0. Filament's loader uploads each face and mip level and also sets irradiance
 * from the file's spherical harmonics.
 */
public final class KTX1Loader {
    private static final byte[] IDENTIFIER = {(byte) 0xAB, 'K', 'T', 'X', ' ', '1', '1', (byte) 0xBB, '\r', '\n', 0x1A, '\n'};

    private KTX1Loader() {
    }

    public static IndirectLight createIndirectLight(Engine engine, Buffer buffer) {
        ByteBuffer data = ((ByteBuffer) buffer).duplicate();
        for (byte b : IDENTIFIER) {
            if (data.get() != b) {
                throw new IllegalArgumentException("Not a KTX1 file");
            }
        }
        data.order(ByteOrder.LITTLE_ENDIAN);
        if (data.getInt(data.position()) != 0x04030201) {
            data.order(ByteOrder.BIG_ENDIAN);
        }
        int header = data.position();
        int width = data.getInt(header + 4 * 6);
        int height = data.getInt(header + 4 * 7);
        int levels = data.getInt(header + 4 * 11);
        Texture cubemap = new Texture.Builder()
                .width(width)
                .height(height)
                .levels(Math.max(1, levels))
                .sampler(Texture.Sampler.SAMPLER_CUBEMAP)
                .format(Texture.InternalFormat.R11F_G11F_B10F)
                .build(engine);
        cubemap.setImage(engine, 0, new Texture.PixelBufferDescriptor(buffer, Texture.Format.RGB, Texture.Type.UINT));
        return new IndirectLight.Builder().reflections(cubemap).build(engine);
    }
}
