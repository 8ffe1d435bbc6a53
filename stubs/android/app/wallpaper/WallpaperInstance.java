// Stand-in for the API 36 framework class android.app.wallpaper.WallpaperInstance, which SDK 35
// (android-all 15) lacks: the wallpaper set on a screen, with its description. SDK 35's
// WallpaperManager has neither getWallpaperInstance(int) nor setWallpaperComponentWithDescription(
// WallpaperDescription, int); the static of() and set() below do their work for the callers: the
// description set for each of FLAG_SYSTEM and FLAG_LOCK is kept in a process-wide map, together with
// the wallpaper id the WallpaperManager gave that screen, so that a wallpaper set later by other
// means (setBitmap, setStream) makes the kept one stale.
package android.app.wallpaper;

import android.app.WallpaperManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WallpaperInstance {

    private static final Map<Integer, WallpaperInstance> sInstances = new ConcurrentHashMap<>();

    private final WallpaperDescription mDescription;
    private final int mWallpaperId;

    private WallpaperInstance(WallpaperDescription description, int wallpaperId) {
        mDescription = description;
        mWallpaperId = wallpaperId;
    }

    public WallpaperDescription getDescription() {
        return mDescription;
    }

    /** What {@code wallpaperManager.getWallpaperInstance(which)} returns on API 36: null if none. */
    public static WallpaperInstance of(WallpaperManager wallpaperManager, int which) {
        WallpaperInstance instance = sInstances.get(which);
        if (instance == null || instance.mWallpaperId != wallpaperManager.getWallpaperId(which)) {
            return null;
        }
        return instance;
    }

    /** What {@code wallpaperManager.setWallpaperComponentWithDescription(description, which)} does. */
    public static boolean set(WallpaperManager wallpaperManager, WallpaperDescription description,
            int which) {
        for (int flag : new int[] {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
            if ((which & flag) != 0) {
                sInstances.put(flag, new WallpaperInstance(description, wallpaperManager.getWallpaperId(flag)));
            }
        }
        return true;
    }
}
