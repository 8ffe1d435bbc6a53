// Stand-in for SystemUI's tracing utilities (not served by any registry): hands on to android.os.Trace.
package com.android.app.tracing

import android.os.Trace

/** Ends the trace section most recently begun on this thread. */
fun endSlice() {
    Trace.endSection()
}
