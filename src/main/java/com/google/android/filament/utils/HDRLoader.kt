package com.google.android.filament.utils

import com.google.android.filament.Engine
import com.google.android.filament.Texture
import java.nio.Buffer

/**
 * Utility that can parse HDR files into a Filament texture.
 *
 * Usage:
 * ```
 * val buffer: Buffer = ...
 * val texture = HDRLoader.createTexture(engine, buffer)
 * if (texture == null) {
 *     error("The HDR file is invalid.")
 * }
 * ```
 */
object HDRLoader {
    class Options {

        /**
         * Desired pixel format of the output texture.
         *
         * Default is 16-bit precision RGB
         * Most clients should use the default value.
         */
        var desiredFormat = Texture.InternalFormat.RGB16F
    }

    /**
     * Parses an HDR file, or returns null if the HDR format is invalid.
     *
     * @param engine A Filament Engine object
     * @param buffer The source of the HDR file
     * @param options Options for the output texture
     */
    fun createTexture(engine: Engine, buffer: Buffer, options: Options = Options()): Texture? {
        // Only the bytes between the buffer's position and its limit are read, and the format is
        // passed as its enum ordinal.
        val textureHandle = nCreateHDRTexture(
            engine.nativeObject, buffer, buffer.remaining(), options.desiredFormat.ordinal)
        // A zero handle means the native parser rejected the data.
        return if (textureHandle == 0L) null else Texture(textureHandle)
    }

    /**
     * Throws UnsatisfiedLinkError if the native library is not loaded.
     */
    private external fun nCreateHDRTexture(nativeEngine: Long, buffer: Buffer,
        remaining: Int, desiredFormat: Int): Long
}
