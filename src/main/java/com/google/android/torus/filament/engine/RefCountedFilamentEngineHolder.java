/*
 * Shares one Filament engine among callers: requestEngine creates it on first use and counts
 * holders, and releaseEngine lowers the count and destroys the engine once it reaches zero.
 */
package com.google.android.torus.filament.engine;

import com.google.android.filament.Engine;

public final class RefCountedFilamentEngineHolder {
    private static Engine engine;
    private static int engineRefCount;
    public static final RefCountedFilamentEngineHolder INSTANCE = new RefCountedFilamentEngineHolder();

    private RefCountedFilamentEngineHolder() {
    }

    public static final void releaseEngine() {
        // Clamped so an extra release can't make the count negative; a count of 1 drops to 0 and
        // destroys the engine.
        engineRefCount = Math.max(engineRefCount - 1, 0);
        if (engineRefCount <= 0) {
            Engine currentEngine = engine;
            if (currentEngine != null) {
                currentEngine.destroy();
            }
            engine = null;
        }
    }

    public static final Engine requestEngine() {
        if (engine == null) {
            engine = Engine.create();
        }
        engineRefCount++;
        Engine currentEngine = engine;
        return currentEngine;
    }
}
