// Stand-in for the API 36 framework class android.content.theming.ThemeSettings, which SDK 35
// (android-all 15) lacks: keeps the theme style.
package android.content.theming;

public final class ThemeSettings {

    private final Integer mThemeStyle;

    public ThemeSettings(Integer themeStyle) {
        mThemeStyle = themeStyle;
    }

    public Integer themeStyle() {
        return mThemeStyle;
    }
}
