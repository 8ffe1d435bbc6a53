// Stand-in for the torus wallpaper framework's LiveWallpaper (not served by any registry): a
// WallpaperService whose engines ask the subclass for a TorusEngine and drive it as the host does.
package com.google.android.torus.core.wallpaper;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.app.wallpaper.WallpaperDescription;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.google.android.torus.core.app.KeyguardLockController;
import com.google.android.torus.core.content.ConfigurationChangeListener;
import com.google.android.torus.core.engine.TorusEngine;
import com.google.android.torus.core.engine.listener.TorusTouchListener;
import com.google.android.torus.core.wallpaper.listener.LiveWallpaperEventListener;
import com.google.android.torus.core.wallpaper.listener.LiveWallpaperKeyguardEventListener;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Each host engine asks getWallpaperEngine for a TorusEngine in onCreate; when that returns null,
 * every later callback is dropped. Host engines join activeEngines before create, so create gets
 * true only for the first live one, and leave before destroy, so destroy gets true only for the
 * last. Each callback checks the TorusEngine against a listener interface before passing it on,
 * and touch events are enabled only for a TorusTouchListener. The keyguard controller only reports
 * locking, as onKeyguardAppearing. Unlocking arrives through COMMAND_KEYGUARD_GOING_AWAY in
 * onCommand. Visibility changes map to resume and pause.
 */
public abstract class LiveWallpaper extends WallpaperService {
    private final List<LiveWallpaperEngine> activeEngines = new ArrayList<>();

    /**
     * The engine that draws this wallpaper on the host's surface, or null to draw nothing; description
     * is what the host was asked to show, if it was given one.
     */
    public abstract TorusEngine getWallpaperEngine(Context context, SurfaceHolder surfaceHolder, WallpaperDescription description);

    @Override
    public Engine onCreateEngine() {
        return new LiveWallpaperEngine(null);
    }

    /** The host's engine for a wallpaper described by description (the API 36 form of onCreateEngine). */
    public Engine onCreateEngine(WallpaperDescription description) {
        return new LiveWallpaperEngine(description);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (LiveWallpaperEngine engine : new ArrayList<>(activeEngines)) {
            if (engine.torusEngine instanceof ConfigurationChangeListener) {
                ((ConfigurationChangeListener) engine.torusEngine).onConfigurationChanged(newConfig);
            }
        }
    }

    /** The host engine: hands each host callback to the TorusEngine and its listener interfaces. */
    public class LiveWallpaperEngine extends Engine {
        private final WallpaperDescription description;
        private TorusEngine torusEngine;
        private KeyguardLockController keyguardLockController;

        LiveWallpaperEngine(WallpaperDescription description) {
            this.description = description;
        }

        public TorusEngine getTorusEngine() {
            return torusEngine;
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            torusEngine = getWallpaperEngine(LiveWallpaper.this, surfaceHolder, description);
            if (torusEngine == null) {
                return;
            }
            torusEngine.setHostEngine(this);
            setTouchEventsEnabled(torusEngine instanceof TorusTouchListener);
            if (torusEngine instanceof LiveWallpaperKeyguardEventListener) {
                LiveWallpaperKeyguardEventListener listener = (LiveWallpaperKeyguardEventListener) torusEngine;
                keyguardLockController = new KeyguardLockController(LiveWallpaper.this, isLocked -> {
                    if (isLocked) {
                        listener.onKeyguardAppearing();
                    }
                });
                keyguardLockController.start();
            }
            activeEngines.add(this);
            torusEngine.create(activeEngines.size() == 1);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            if (torusEngine != null) {
                torusEngine.resize(width, height);
            }
        }

        @Override
        public void onSurfaceRedrawNeeded(SurfaceHolder holder) {
            super.onSurfaceRedrawNeeded(holder);
            if (torusEngine != null) {
                torusEngine.onSurfaceRedrawNeeded();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            if (torusEngine != null) {
                torusEngine.onSurfaceDestroyed();
            }
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (torusEngine == null) {
                return;
            }
            if (visible) {
                torusEngine.resume();
            } else {
                torusEngine.pause();
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
            if (torusEngine instanceof LiveWallpaperEventListener) {
                ((LiveWallpaperEventListener) torusEngine).onOffsetChanged(xOffset, xOffsetStep);
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            if (torusEngine instanceof TorusTouchListener) {
                ((TorusTouchListener) torusEngine).onTouchEvent(event);
            }
        }

        @Override
        public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
            if (torusEngine instanceof LiveWallpaperEventListener) {
                LiveWallpaperEventListener listener = (LiveWallpaperEventListener) torusEngine;
                if (WallpaperManager.COMMAND_WAKING_UP.equals(action)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(LiveWallpaperEventListener.WAKE_ACTION_LOCATION_X, x);
                    bundle.putInt(LiveWallpaperEventListener.WAKE_ACTION_LOCATION_Y, y);
                    listener.onWake(bundle);
                } else if (WallpaperManager.COMMAND_GOING_TO_SLEEP.equals(action)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(LiveWallpaperEventListener.SLEEP_ACTION_LOCATION_X, x);
                    bundle.putInt(LiveWallpaperEventListener.SLEEP_ACTION_LOCATION_Y, y);
                    listener.onSleep(bundle);
                } else if (WallpaperManager.COMMAND_REAPPLY.equals(action)) {
                    listener.onWallpaperReapplied();
                }
            }
            if (WallpaperManager.COMMAND_KEYGUARD_GOING_AWAY.equals(action)
                    && torusEngine instanceof LiveWallpaperKeyguardEventListener) {
                ((LiveWallpaperKeyguardEventListener) torusEngine).onKeyguardGoingAway();
            }
            return super.onCommand(action, x, y, z, extras, resultRequested);
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode, long animationDuration) {
            super.onAmbientModeChanged(inAmbientMode, animationDuration);
            if (torusEngine instanceof LiveWallpaperEventListener) {
                ((LiveWallpaperEventListener) torusEngine).onAmbientModeChanged(inAmbientMode, animationDuration);
            }
        }

        @Override
        public void onZoomChanged(float zoom) {
            super.onZoomChanged(zoom);
            if (torusEngine instanceof LiveWallpaperEventListener) {
                ((LiveWallpaperEventListener) torusEngine).onZoomChanged(zoom);
            }
        }

        @Override
        public boolean shouldZoomOutWallpaper() {
            if (torusEngine instanceof LiveWallpaperEventListener) {
                return ((LiveWallpaperEventListener) torusEngine).shouldZoomOutWallpaper();
            }
            return super.shouldZoomOutWallpaper();
        }

        @Override
        public WallpaperColors onComputeColors() {
            if (torusEngine instanceof LiveWallpaperEventListener) {
                return ((LiveWallpaperEventListener) torusEngine).computeWallpaperColors();
            }
            return super.onComputeColors();
        }

        @Override
        public void onWallpaperFlagsChanged(int which) {
            super.onWallpaperFlagsChanged(which);
            if (torusEngine != null) {
                torusEngine.onWallpaperFlagsChanged(which);
            }
        }

        /** What the engine shows, when the host applies it as wallpaper which (FLAG_SYSTEM and/or FLAG_LOCK). */
        public WallpaperDescription onApplyWallpaper(int which) {
            return torusEngine == null ? null : torusEngine.applyWallpaper(which);
        }

        @Override
        public void onDestroy() {
            if (torusEngine != null) {
                if (keyguardLockController != null) {
                    keyguardLockController.stop();
                }
                activeEngines.remove(this);
                torusEngine.destroy(activeEngines.isEmpty());
                torusEngine.setHostEngine(null);
            }
            super.onDestroy();
        }

        @Override
        protected void dump(String prefix, FileDescriptor fd, PrintWriter out, String[] args) {
            super.dump(prefix, fd, out, args);
            if (torusEngine != null) {
                torusEngine.dump(prefix, fd, out, args);
            }
        }
    }
}
