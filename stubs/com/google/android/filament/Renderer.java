// Stand-in for Filament's Renderer (not served by any registry): counts frames and views rendered
// and keeps the clear options. No drawing.
package com.google.android.filament;

public class Renderer {
    private ClearOptions clearOptions = new ClearOptions();
    private SwapChain currentSwapChain;
    private int frameCount;
    private int renderedViewCount;
    private View lastRenderedView;

    Renderer() {
    }

    public static class ClearOptions {
        public float[] clearColor = {0f, 0f, 0f, 0f};
        public boolean clear;
        public boolean discard = true;
    }

    public void setClearOptions(ClearOptions options) {
        clearOptions = options;
    }

    public ClearOptions getClearOptions() {
        return clearOptions;
    }

    /** Starts a frame on the swap chain; false when there is none to draw into. */
    public boolean beginFrame(SwapChain swapChain, long frameTimeNanos) {
        currentSwapChain = swapChain;
        return swapChain != null;
    }

    public void endFrame() {
        if (currentSwapChain != null) {
            frameCount++;
        }
        currentSwapChain = null;
    }

    public void render(View view) {
        renderedViewCount++;
        lastRenderedView = view;
    }

    public void renderStandaloneView(View view) {
        renderedViewCount++;
        lastRenderedView = view;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getRenderedViewCount() {
        return renderedViewCount;
    }

    public View getLastRenderedView() {
        return lastRenderedView;
    }
}
