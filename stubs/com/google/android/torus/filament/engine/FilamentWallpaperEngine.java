// Stand-in for the torus wallpaper framework's FilamentWallpaperEngine (not served by any registry): a
// TorusEngine on the (stand-in) Filament renderer. It makes the engine, renderer, scene, view, camera
// and a swap chain for the surface, and while resumed runs frames on the Choreographer: onUpdate, then
// onRender inside a renderer frame.
package com.google.android.torus.filament.engine;

import android.content.Context;
import android.view.Choreographer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.filament.Camera;
import com.google.android.filament.Engine;
import com.google.android.filament.Renderer;
import com.google.android.filament.Scene;
import com.google.android.filament.SwapChain;
import com.google.android.filament.View;
import com.google.android.filament.Viewport;
import com.google.android.torus.core.engine.TorusEngine;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class FilamentWallpaperEngine extends TorusEngine {
    private final Context context;
    private final SurfaceHolder surfaceHolder;
    private final SurfaceView surfaceView;
    private Engine engine;
    private Renderer renderer;
    private Scene scene;
    private View view;
    private Camera camera;
    private SwapChain swapChain;
    private Surface swapChainSurface;
    private float frameRate;
    private boolean running;
    private boolean frameRequested;
    private long lastFrameTimeNanos;
    private long lastRenderedFrameTimeNanos;

    private final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            frameRequested = false;
            if (running) {
                requestFrame();
            }
            drawFrame(frameTimeNanos);
        }
    };

    /** surfaceView is the view that shows the surface when the engine runs in an app, else null. */
    public FilamentWallpaperEngine(Context context, SurfaceHolder surfaceHolder, SurfaceView surfaceView) {
        this.context = context;
        this.surfaceHolder = surfaceHolder;
        this.surfaceView = surfaceView;
    }

    public Engine getEngine() {
        return engine;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    protected Scene getScene() {
        return scene;
    }

    protected View getView() {
        return view;
    }

    protected Camera getCamera() {
        return camera;
    }

    @Override
    public final void create(boolean isFirstActiveInstance) {
        engine = RefCountedFilamentEngineHolder.requestEngine();
        renderer = engine.createRenderer();
        scene = engine.createScene();
        view = engine.createView();
        camera = engine.createCamera(engine.getEntityManager().create());
        view.setScene(scene);
        view.setCamera(camera);
        onCreate(isFirstActiveInstance);
    }

    @Override
    public final void resize(int width, int height) {
        view.setViewport(new Viewport(0, 0, width, height));
        onResize(width, height);
    }

    @Override
    public final void resume() {
        running = true;
        lastFrameTimeNanos = 0;
        requestFrame();
        onResume();
    }

    @Override
    public final void pause() {
        running = false;
        onPause();
    }

    @Override
    public final void destroy(boolean isLastActiveInstance) {
        running = false;
        if (frameRequested) {
            Choreographer.getInstance().removeFrameCallback(frameCallback);
            frameRequested = false;
        }
        onDestroy(isLastActiveInstance);
        destroySwapChain();
        int cameraEntity = camera.getEntity();
        engine.destroyCameraComponent(cameraEntity);
        engine.getEntityManager().destroy(cameraEntity);
        engine.destroyView(view);
        engine.destroyScene(scene);
        engine.destroyRenderer(renderer);
        RefCountedFilamentEngineHolder.releaseEngine();
    }

    @Override
    public void onSurfaceRedrawNeeded() {
        requestRendering();
    }

    @Override
    public void onSurfaceDestroyed() {
        destroySwapChain();
    }

    /** Draws one frame soon, also while paused. */
    public void requestRendering() {
        requestFrame();
    }

    /** The most frames per second to draw; 0 leaves the rate to the display. */
    public void updateFrameRate(float fps) {
        frameRate = fps;
    }

    private void requestFrame() {
        if (!frameRequested) {
            frameRequested = true;
            Choreographer.getInstance().postFrameCallback(frameCallback);
        }
    }

    private void drawFrame(long frameTimeNanos) {
        if (frameRate > 0f && lastRenderedFrameTimeNanos != 0
                && frameTimeNanos - lastRenderedFrameTimeNanos < 1e9f / frameRate - 1_000_000L) {
            return;
        }
        lastRenderedFrameTimeNanos = frameTimeNanos;
        long deltaMillis = lastFrameTimeNanos == 0 ? 0 : (frameTimeNanos - lastFrameTimeNanos) / 1_000_000L;
        lastFrameTimeNanos = frameTimeNanos;
        onUpdate(deltaMillis, frameTimeNanos);
        Surface surface = surfaceHolder.getSurface();
        if (swapChain == null || swapChainSurface != surface) {
            destroySwapChain();
            if (surface == null || !surface.isValid()) {
                return;
            }
            swapChain = engine.createSwapChain(surface);
            swapChainSurface = surface;
        }
        if (renderer.beginFrame(swapChain, frameTimeNanos)) {
            onRender();
            renderer.endFrame();
        }
    }

    private void destroySwapChain() {
        if (swapChain != null) {
            engine.destroySwapChain(swapChain);
            swapChain = null;
            swapChainSurface = null;
        }
    }

    public void onCreate(boolean isFirstActiveInstance) {
    }

    public void onResize(int width, int height) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Called before each frame is drawn: deltaMillis since the last frame, and the frame time. */
    public void onUpdate(long deltaMillis, long frameTimeNanos) {
    }

    /** Draws the frame; by default the engine's own view. */
    public void onRender() {
        renderer.render(view);
    }

    public void onDestroy(boolean isLastActiveInstance) {
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter out, String[] args) {
        super.dump(prefix, fd, out, args);
        out.println(prefix + "  running=" + running + " frameRate=" + frameRate + " framesRendered="
                + (renderer == null ? 0 : renderer.getFrameCount()) + " inView=" + (surfaceView != null));
    }
}
