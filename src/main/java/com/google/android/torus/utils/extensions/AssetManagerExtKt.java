package com.google.android.torus.utils.extensions;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

/** Extension functions for AssetManager. */
public final class AssetManagerExtKt {

    /**
     * Reads an asset and returns the data as a {@link ByteBuffer}.
     *
     * @throws java.io.FileNotFoundException An asset with the given filename could not be found.
     */
    public static final ByteBuffer readAsset(AssetManager assetManager, String filename) throws IOException {
        assetManager.getClass();
        filename.getClass();
        InputStream inputStream = assetManager.open(filename);
        ByteBuffer byteBuffer = null;
        try {
            // available() is only an estimate. The buffer starts at no less than 8192 bytes and
            // grows while copying.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop; 0-byte reads just repeat.
            for (int read = inputStream.read(buffer); read >= 0; read = inputStream.read(buffer)) {
                outputStream.write(buffer, 0, read);
            }
            byte[] array = outputStream.toByteArray();
            // A heap buffer sized exactly to the data, so array() holds the whole asset and
            // nothing more.
            ByteBuffer allocate = ByteBuffer.allocate(array.length);
            allocate.put(array);
            // put leaves the position at the end; it is rewound so callers read from 0.
            byteBuffer = allocate;
            inputStream.close();
            ((Buffer) byteBuffer).rewind();
        } catch (Throwable error) {
            // closeFinally closes the stream and adds any close failure as suppressed to the
            // original error.
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(inputStream, error);
            }
        }
        CloseableKt.closeFinally(inputStream, null);
        return byteBuffer;
    }

    /**
     * Reads an asset and returns the data as a String.
     *
     * @throws java.io.FileNotFoundException An asset with the given filename could not be found.
     */
    public static final String readAssetAsString(AssetManager assetManager, String filename) throws IOException {
        assetManager.getClass();
        filename.getClass();
        // Relies on readAsset returning a heap buffer whose array length equals the asset size.
        byte[] array = readAsset(assetManager, filename).array();
        // Each byte becomes one char from 0 to 255, so decoding never fails. UTF-8 multi-byte text
        // comes out as several chars.
        return new String(array, Charsets.ISO_8859_1);
    }

    /**
     * Reads an asset without decompressing it and returns the data as a {@link ByteBuffer}.
     *
     * @throws java.io.FileNotFoundException An asset with the given filename could not be found.
     */
    public static final ByteBuffer readUncompressedAsset(AssetManager assetManager, String filename) throws IOException {
        assetManager.getClass();
        filename.getClass();
        // openFd only works for assets stored uncompressed in the APK. Compressed ones throw
        // FileNotFoundException.
        AssetFileDescriptor fd = assetManager.openFd(filename);
        ByteBuffer bb = null;
        try {
            FileInputStream inputStream = fd.createInputStream();
            // The length is cast to int, so the asset must be smaller than 2 GiB.
            bb = ByteBuffer.allocate((int) fd.getLength());
            ReadableByteChannel channel = Channels.newChannel(inputStream);
            channel.read(bb);
            // Closing the channel also closes the stream; the descriptor is closed separately.
            channel.close();
            ((Buffer) bb).rewind();
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(fd, error);
            }
        }
        CloseableKt.closeFinally(fd, null);
        return bb;
    }
}
