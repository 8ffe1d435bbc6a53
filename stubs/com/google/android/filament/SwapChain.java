// Stand-in for Filament's SwapChain (not served by any registry): keeps the surface it renders to.
package com.google.android.filament;

public class SwapChain {
    private final Object nativeWindow;

    SwapChain(Object nativeWindow) {
        this.nativeWindow = nativeWindow;
    }

    public Object getNativeWindow() {
        return nativeWindow;
    }
}
