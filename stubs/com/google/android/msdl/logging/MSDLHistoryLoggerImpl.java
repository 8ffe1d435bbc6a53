// Stand-in for the MSDL history logger (not served by any registry): the last maxHistorySize events, in a
// ring that the owner sizes.
package com.google.android.msdl.logging;

public final class MSDLHistoryLoggerImpl {
    public int maxHistorySize;
    public MSDLEvent[] history;
    private int count;

    public synchronized void addEvent(MSDLEvent event) {
        history[count % maxHistorySize] = event;
        count++;
    }
}
