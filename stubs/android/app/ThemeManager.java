// Stand-in for the API 36 framework class android.app.ThemeManager, which SDK 35 (android-all 15)
// lacks: keeps the theme settings and the listeners the code adds. SDK 35 registers no such system
// service, so context.getSystemService(ThemeManager.class) returns null there.
package android.app;

import android.content.theming.ThemeSettings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ThemeManager {

    private final Map<OnThemeSettingsChangedListener, Executor> mListeners = new ConcurrentHashMap<>();
    // Style 1, the one the app itself assumes when it has no theme manager.
    private final ThemeSettings mThemeSettings = new ThemeSettings(1);

    /** Called with the settings before and after a change. */
    public interface OnThemeSettingsChangedListener {
        void onThemeSettingsChanged(ThemeSettings oldSettings, ThemeSettings newSettings);
    }

    public ThemeSettings getThemeSettingsOrDefault() {
        return mThemeSettings;
    }

    public void addOnThemeSettingsChangedListener(Executor executor, OnThemeSettingsChangedListener listener) {
        mListeners.put(listener, executor);
    }

    public void removeOnThemeSettingsChangedListener(OnThemeSettingsChangedListener listener) {
        mListeners.remove(listener);
    }
}
