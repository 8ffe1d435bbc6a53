/*
 * Wraps a JNI library that separates an image's background, picks crops, and turns a serialized
 * request into a cinematic effect. loadNativeLibraryIfNeeded must succeed first; until then most
 * public methods throw IllegalStateException. Two native objects live behind long handles, where
 * zero means none. The background separator is shared and counted by refCount, so each successful
 * create needs one destroy. The smart cropper is created once and freed by a single destroy.
 * handleLock guards both handles and the count, while generateCinematicEffect,
 * warmupBackgroundSeparator and createAndRunBackgroundSeparator work from an asset folder path and
 * use no stored handle.
 */
package com.google.android.apps.magicportrait.generateeffect;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.apps.magicportrait.generateeffect.bgseparation.exceptions.CreateNativeBGSeparatorFailedException;
import com.google.android.apps.magicportrait.generateeffect.bgseparation.exceptions.CreateNativeBGSeparatorFailedException$Companion$Reason;
import com.google.researchvision.imagetoparallax.MobileProto$EffectGenerationRequest;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GenerateEffectNativeWrapper {
    /**
     * Set by the factory; guards both handles and refCount.
     */
    public Object handleLock;
    /**
     * Zero means no separator exists; written only under handleLock.
     */
    public long nativeBGSeparatorHandle;
    public long nativeSmartCropperHandle;
    /**
     * Starts false from the factory and turns true only after the library loads and nativeOnLoad
     * returns true.
     */
    public AtomicBoolean nativeLibraryLoaded;
    /**
     * Number of successful createBackgroundSeparator calls not yet matched by a
     * destroyBackgroundSeparator call.
     */
    public int refCount;

    /**
     * Returns the new separator's handle; the Java side treats 0 as failure.
     */
    private final native long createBackgroundSeparatorNative(String assetFolderPath, boolean firstFlag, boolean secondFlag, boolean thirdFlag);

    private final native int[] createAndRunBackgroundSeparatorNative(String assetFolderPath, boolean firstFlag, boolean secondFlag, boolean thirdFlag, Bitmap inputBitmap, Bitmap auxiliaryBitmap, int option);

    private final native void destroyBackgroundSeparatorNative(long handle);

    private final native byte[] generateCinematicEffectNative(byte[] requestBytes, String assetFolder, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag);

    private final native boolean nativeOnLoad();

    private final native int[] runBackgroundSeparatorNative(long handle, boolean flag, Bitmap inputBitmap, Bitmap auxiliaryBitmap, int option);

    private final native int warmupBackgroundSeparatorNative(String assetFolderPath, boolean firstFlag, boolean secondFlag);

    private final native long createSmartCropperNative(String assetFolderPath);

    private final native void destroySmartCropperNative(long handle);

    private final native int[] runSmartCropperNative(long handle, Bitmap inputBitmap, int[] outputSizes, Bitmap saliencyBitmap);

    /**
     * Throws IllegalStateException when the library is not loaded.
     */
    public final byte[] generateCinematicEffect(MobileProto$EffectGenerationRequest request, String assetFolder, boolean firstFlag, boolean secondFlag) {
        if (!this.nativeLibraryLoaded.get()) {
            throw new IllegalStateException("Missing native library");
        }
        // The request crosses JNI as its serialized bytes, the last two native flags are fixed at
        // false and true, and the result comes back as raw bytes.
        return generateCinematicEffectNative(request.toByteArray(), assetFolder, firstFlag, secondFlag, false, true);
    }

    public final boolean createBackgroundSeparator(String assetFolderPath, boolean firstFlag, boolean secondFlag) {
        synchronized (this.handleLock) {
            // The native separator is shared and only created for the first user.
            if (this.refCount == 0) {
                // The third native flag is always true here, as in
                // createAndRunBackgroundSeparator.
                this.nativeBGSeparatorHandle = createBackgroundSeparatorNative(assetFolderPath, firstFlag, secondFlag, true);
            }
            // On failure refCount stays 0, so the next call tries to create again. Example: the
            // first call gets a non-zero handle and refCount becomes 1; a second call skips
            // creation and makes it 2.
            if (this.nativeBGSeparatorHandle == 0) {
                return false;
            }
            this.refCount++;
            return true;
        }
    }

    /**
     * Throws IllegalStateException when the library is not loaded.
     */
    public final int warmupBackgroundSeparator(String assetFolderPath, boolean firstFlag, boolean secondFlag) {
        if (!this.nativeLibraryLoaded.get()) {
            throw new IllegalStateException("Missing native library");
        }
        return warmupBackgroundSeparatorNative(assetFolderPath, firstFlag, secondFlag);
    }

    public final int[] createAndRunBackgroundSeparator(String assetFolderPath, Bitmap inputBitmap, Bitmap auxiliaryBitmap, boolean firstFlag, boolean secondFlag, int option) {
        // A null input bitmap throws NullPointerException here, before the library check.
        inputBitmap.getClass();
        if (!this.nativeLibraryLoaded.get()) {
            throw new IllegalStateException("Missing native library");
        }
        // Creates, runs and drops a separator within one native call, without touching the shared
        // handle or refCount.
        return createAndRunBackgroundSeparatorNative(assetFolderPath, firstFlag, secondFlag, true, inputBitmap, auxiliaryBitmap, option);
    }

    /**
     * Extra calls when refCount is already 0 change nothing. Throws IllegalStateException while the
     * library is not loaded.
     */
    public final void destroyBackgroundSeparator() {
        if (!this.nativeLibraryLoaded.get()) {
            throw new IllegalStateException("Missing native library");
        }
        synchronized (this.handleLock) {
            int count = this.refCount;
            // Example: with refCount 2, one call leaves 1 and keeps the handle; the next call
            // brings it to 0 and frees the handle.
            if (count > 0) {
                int newCount = count - 1;
                this.refCount = newCount;
                // The last user releases the native separator.
                if (newCount == 0) {
                    long handle = this.nativeBGSeparatorHandle;
                    if (handle != 0) {
                        destroyBackgroundSeparatorNative(handle);
                        this.nativeBGSeparatorHandle = 0L;
                    }
                }
            }
        }
    }

    /**
     * After a failed attempt the flag stays false, so a later call tries again. The two failures
     * raise CreateNativeBGSeparatorFailedException with distinct reasons.
     */
    public final void loadNativeLibraryIfNeeded() {
        if (this.nativeLibraryLoaded.get()) {
            return;
        }
        try {
            System.loadLibrary("effects_generator_wrapper_jni");
            // Loading the library is not enough on its own; nativeOnLoad must also report success.
            if (!nativeOnLoad()) {
                Log.w("GenerateEffectNativeWrapper", "nativeOnLoad failed.");
                this.nativeLibraryLoaded.set(false);
                throw new CreateNativeBGSeparatorFailedException(CreateNativeBGSeparatorFailedException$Companion$Reason.NATIVE_ON_LOAD_FAILED);
            }
            this.nativeLibraryLoaded.set(true);
        } catch (UnsatisfiedLinkError e) {
            Log.e("GenerateEffectNativeWrapper", "Failed to load jni library ".concat(String.valueOf(e.getMessage())), e);
            this.nativeLibraryLoaded.set(false);
            throw new CreateNativeBGSeparatorFailedException(CreateNativeBGSeparatorFailedException$Companion$Reason.UNSATISFIED_LINK_ERROR);
        }
    }

    /**
     * Creates the shared smart cropper once; returns false when its creation yields a zero handle.
     * Throws IllegalStateException when the library is not loaded.
     */
    public final boolean createSmartCropper(String assetFolderPath) {
        if (!this.nativeLibraryLoaded.get()) {
            throw new IllegalStateException("Missing native library");
        }
        synchronized (this.handleLock) {
            // There is no count here, so repeated creates share one cropper and the first destroy
            // frees it for all callers. A call made when a cropper already exists just returns
            // true.
            if (this.nativeSmartCropperHandle == 0) {
                this.nativeSmartCropperHandle = createSmartCropperNative(assetFolderPath);
            }
            return this.nativeSmartCropperHandle != 0;
        }
    }

    /** Releases the smart cropper, if one was created. */
    public final void destroySmartCropper() {
        if (!this.nativeLibraryLoaded.get()) {
            throw new IllegalStateException("Missing native library");
        }
        synchronized (this.handleLock) {
            if (this.nativeSmartCropperHandle != 0) {
                destroySmartCropperNative(this.nativeSmartCropperHandle);
                this.nativeSmartCropperHandle = 0L;
            }
        }
    }

    /**
     * Returns [status, then left, top, right, bottom of one crop per (width, height) pair of
     * outputSizes].
     */
    public final int[] runSmartCropper(Bitmap inputBitmap, int[] outputSizes) {
        return runSmartCropper(inputBitmap, outputSizes, null);
    }

    /** As runSmartCropper, and writes the saliency as alpha into saliencyBitmap when it is given. */
    public final int[] runSmartCropper(Bitmap inputBitmap, int[] outputSizes, Bitmap saliencyBitmap) {
        inputBitmap.getClass();
        if (!this.nativeLibraryLoaded.get()) {
            throw new IllegalStateException("Missing native library");
        }
        long handle;
        // The lock is held only while reading the handle; the native call below runs without it.
        synchronized (this.handleLock) {
            handle = this.nativeSmartCropperHandle;
        }
        if (handle == 0) {
            throw new RuntimeException("SmartCropper is not initialized");
        }
        return runSmartCropperNative(handle, inputBitmap, outputSizes, saliencyBitmap);
    }

    public final int[] runBackgroundSeparator(Bitmap inputBitmap, Bitmap auxiliaryBitmap, int option) {
        inputBitmap.getClass();
        if (!this.nativeLibraryLoaded.get()) {
            throw new IllegalStateException("Missing native library");
        }
        long handle;
        synchronized (this.handleLock) {
            handle = this.nativeBGSeparatorHandle;
        }
        if (handle == 0) {
            throw new RuntimeException("BackgroundSeparator is not initialized");
        }
        // The native flag is always true here.
        return runBackgroundSeparatorNative(handle, true, inputBitmap, auxiliaryBitmap, option);
    }
}
