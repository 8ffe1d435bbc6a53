/*
 * Wraps a task so the thread running it first gets the optional StrictMode policy and the
 * priority; both calls act only on the calling thread.
 */
package com.google.android.apps.magicportrait.modeldownload;

import android.os.StrictMode;

import java.util.Optional;

public final class ExecutorsModuleKt$createThreadFactory$1$1 implements Runnable {
    public Optional $policy;
    public byte $priority;
    public Runnable $runnable;

    @Override
    public final void run() {
        if ($policy.isPresent()) {
            StrictMode.setThreadPolicy((StrictMode.ThreadPolicy) $policy.get());
        }

        android.os.Process.setThreadPriority($priority);
        $runnable.run();
    }
}
