/*
 * Supplies the library's clock: wall-clock milliseconds, which can jump when the system time
 * changes, and monotonic nanoseconds since boot, which count deep sleep.
 */
package com.google.android.apps.magicportrait.modeldownload;

import android.os.SystemClock;

import com.google.android.libraries.mobiledatadownload.TimeSource;

public final class MDDConfigModule$Companion$provideTimeSource$1 implements TimeSource {
    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public final long elapsedRealtimeNanos() {
        long value = SystemClock.elapsedRealtimeNanos();
        return value;
    }
}
