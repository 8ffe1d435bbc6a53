// Stand-in for the torus wallpaper framework's CanvasWallpaperEngine (not served by any registry): a
// TorusEngine that runs an update loop on the Choreographer while the subclass asks for it, and draws
// through the SurfaceHolder's canvas.
package com.google.android.torus.canvas.engine;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.Size;
import android.view.Choreographer;
import android.view.SurfaceHolder;

import com.google.android.torus.core.engine.TorusEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class CanvasWallpaperEngine extends TorusEngine {
    private final SurfaceHolder surfaceHolder;
    private final boolean isDualEngine;
    private float fpsLimit = 60f;
    private boolean updateLoopRunning;
    private long startTimeMillis;
    private long lastFrameTimeMillis;
    private long lastRenderTimeMillis = -1;
    private int framesDrawn;

    private final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            if (!updateLoopRunning) {
                return;
            }
            Choreographer.getInstance().postFrameCallback(this);
            update(frameTimeNanos / 1_000_000L);
        }
    };

    /** isDualEngine: one engine draws both the home and the lock screen. */
    public CanvasWallpaperEngine(SurfaceHolder surfaceHolder, boolean isDualEngine) {
        this.surfaceHolder = surfaceHolder;
        this.isDualEngine = isDualEngine;
    }

    public SurfaceHolder getEngineSurfaceHolder() {
        return surfaceHolder;
    }

    public float getFpsLimit() {
        return fpsLimit;
    }

    /** The most frames per second that renderWithFpsLimit draws. */
    public void setFpsLimit(float fpsLimit) {
        this.fpsLimit = fpsLimit;
    }

    @Override
    public final void create(boolean isFirstActiveInstance) {
        startTimeMillis = SystemClock.uptimeMillis();
        lastFrameTimeMillis = startTimeMillis;
        onCreate(isFirstActiveInstance);
    }

    @Override
    public final void resize(int width, int height) {
        onResize(new Size(width, height));
    }

    @Override
    public final void resume() {
        onResume();
    }

    @Override
    public final void pause() {
        stopUpdateLoop();
        onPause();
    }

    @Override
    public final void destroy(boolean isLastActiveInstance) {
        stopUpdateLoop();
        onDestroy(isLastActiveInstance);
    }

    @Override
    public void onSurfaceRedrawNeeded() {
        update(SystemClock.uptimeMillis());
    }

    /** Calls onUpdate on every frame until stopUpdateLoop. */
    public void startUpdateLoop() {
        if (!updateLoopRunning) {
            updateLoopRunning = true;
            lastFrameTimeMillis = SystemClock.uptimeMillis();
            Choreographer.getInstance().postFrameCallback(frameCallback);
        }
    }

    public void stopUpdateLoop() {
        if (updateLoopRunning) {
            updateLoopRunning = false;
            Choreographer.getInstance().removeFrameCallback(frameCallback);
        }
    }

    private void update(long frameTimeMillis) {
        long timeSinceLastFrame = Math.max(0, frameTimeMillis - lastFrameTimeMillis);
        lastFrameTimeMillis = frameTimeMillis;
        onUpdate(timeSinceLastFrame, frameTimeMillis - startTimeMillis);
    }

    /** Draws a frame on the surface's canvas, if the surface can be drawn on now. */
    public void render(Function1<? super Canvas, Unit> onDraw) {
        if (surfaceHolder.getSurface() == null || !surfaceHolder.getSurface().isValid()) {
            return;
        }
        Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            onDraw.invoke(canvas);
            framesDrawn++;
        } finally {
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Runs onRender unless less than 1 / fpsLimit seconds (less 1 ms for frame timing jitter) passed
     * since the last time it ran.
     */
    public void renderWithFpsLimit(long frameTimeMillis, Function0<Unit> onRender) {
        if (fpsLimit > 0f && lastRenderTimeMillis >= 0 && frameTimeMillis >= lastRenderTimeMillis
                && frameTimeMillis - lastRenderTimeMillis < 1000f / fpsLimit - 1f) {
            return;
        }
        lastRenderTimeMillis = frameTimeMillis;
        onRender.invoke();
    }

    public int getFramesDrawn() {
        return framesDrawn;
    }

    public void onCreate(boolean isFirstActiveInstance) {
    }

    public void onResize(Size size) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Called on each frame of the update loop, with the times in milliseconds. */
    public void onUpdate(long timeSinceLastFrame, long timeFromWallpaperStart) {
    }

    public void onDestroy(boolean isLastActiveInstance) {
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter out, String[] args) {
        super.dump(prefix, fd, out, args);
        out.println(prefix + "  dualEngine=" + isDualEngine + " fpsLimit=" + fpsLimit
                + " updateLoopRunning=" + updateLoopRunning + " framesDrawn=" + framesDrawn);
    }
}
