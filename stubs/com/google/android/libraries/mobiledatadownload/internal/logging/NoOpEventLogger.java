// Stand-in for MDD's event logger that logs nothing (not served by any registry).
package com.google.android.libraries.mobiledatadownload.internal.logging;

public final class NoOpEventLogger implements EventLogger {
}
