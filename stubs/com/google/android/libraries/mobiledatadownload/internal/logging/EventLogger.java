// Stand-in for MDD's event logger interface (not served by any registry): the app logs no events.
package com.google.android.libraries.mobiledatadownload.internal.logging;

public interface EventLogger {
}
