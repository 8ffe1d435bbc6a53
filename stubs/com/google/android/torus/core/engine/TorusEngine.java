// Stand-in for the torus wallpaper framework's TorusEngine (not served by any registry): the engine
// that a LiveWallpaper host (or an editor view) drives, with what the host tells it.
package com.google.android.torus.core.engine;

import android.app.wallpaper.WallpaperDescription;
import android.service.wallpaper.WallpaperService;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class TorusEngine {
    private WallpaperService.Engine hostEngine;

    /** Starts the engine; isFirstActiveInstance is true when no other engine of its service runs. */
    public abstract void create(boolean isFirstActiveInstance);

    public void create() {
        create(true);
    }

    public abstract void resize(int width, int height);

    public abstract void resume();

    public abstract void pause();

    /** Stops the engine; isLastActiveInstance is true when no other engine of its service runs. */
    public abstract void destroy(boolean isLastActiveInstance);

    public void destroy() {
        destroy(true);
    }

    public void onSurfaceRedrawNeeded() {
    }

    public void onSurfaceDestroyed() {
    }

    public void onWallpaperFlagsChanged(int which) {
    }

    /** The description of what this engine shows, when the host applies it as wallpaper which. */
    public WallpaperDescription applyWallpaper(int which) {
        return null;
    }

    /** Set by the wallpaper host that runs this engine; engines run by an editor view have none. */
    public void setHostEngine(WallpaperService.Engine hostEngine) {
        this.hostEngine = hostEngine;
    }

    public boolean isPreview() {
        return hostEngine != null && hostEngine.isPreview();
    }

    /** WallpaperManager.FLAG_SYSTEM and/or FLAG_LOCK as the host reports them; 0 without a host. */
    public int getWallpaperFlags() {
        return hostEngine == null ? 0 : hostEngine.getWallpaperFlags();
    }

    public void notifyWallpaperColorsChanged() {
        if (hostEngine != null) {
            hostEngine.notifyColorsChanged();
        }
    }

    public void dump(String prefix, FileDescriptor fd, PrintWriter out, String[] args) {
        out.println(prefix + getClass().getSimpleName() + ": preview=" + isPreview() + " flags=" + getWallpaperFlags());
    }
}
