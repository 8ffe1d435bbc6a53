// Stand-in for SystemUI's monet CustomDynamicColors (not served by any registry): the system's extra colour
// roles, each a palette and a tone of the scheme for light and dark.
package com.android.systemui.monet;

import com.google.ux.material.libmonet.dynamiccolor.DynamicColor;
import com.google.ux.material.libmonet.dynamiccolor.DynamicScheme;
import com.google.ux.material.libmonet.dynamiccolor.MaterialDynamicColors;
import com.google.ux.material.libmonet.palettes.TonalPalette;

import java.util.function.Function;

public final class CustomDynamicColors {
    public MaterialDynamicColors mMdc;

    private static DynamicColor role(String name, Function<DynamicScheme, TonalPalette> palette, double lightTone,
            double darkTone) {
        DynamicColor.Builder builder = new DynamicColor.Builder();
        builder.name = name;
        builder.palette = palette;
        builder.tone = s -> s.isDark ? darkTone : lightTone;
        return builder.build();
    }

    public DynamicColor brandA() {
        return role("brandA", s -> s.secondaryPalette, 40, 80);
    }

    public DynamicColor brandB() {
        return role("brandB", s -> s.secondaryPalette, 70, 70);
    }

    public DynamicColor brandC() {
        return role("brandC", s -> s.primaryPalette, 50, 60);
    }

    public DynamicColor brandD() {
        return role("brandD", s -> s.tertiaryPalette, 70, 70);
    }

    public DynamicColor clockHour() {
        return role("clockHour", s -> s.secondaryPalette, 30, 60);
    }

    public DynamicColor clockMinute() {
        return role("clockMinute", s -> s.primaryPalette, 40, 90);
    }

    public DynamicColor clockSecond() {
        return role("clockSecond", s -> s.tertiaryPalette, 40, 90);
    }

    public DynamicColor onShadeActive() {
        return role("onShadeActive", s -> s.primaryPalette, 10, 10);
    }

    public DynamicColor onShadeActiveVariant() {
        return role("onShadeActiveVariant", s -> s.primaryPalette, 20, 30);
    }

    public DynamicColor onShadeInactive() {
        return role("onShadeInactive", s -> s.neutralVariantPalette, 10, 90);
    }

    public DynamicColor onShadeInactiveVariant() {
        return role("onShadeInactiveVariant", s -> s.neutralVariantPalette, 30, 80);
    }

    public DynamicColor onThemeApp() {
        return role("onThemeApp", s -> s.primaryPalette, 100, 10);
    }

    public DynamicColor shadeActive() {
        return role("shadeActive", s -> s.primaryPalette, 90, 90);
    }

    public DynamicColor shadeDisabled() {
        return role("shadeDisabled", s -> s.neutralPalette, 94, 4);
    }

    public DynamicColor shadeInactive() {
        return role("shadeInactive", s -> s.neutralPalette, 90, 20);
    }

    public DynamicColor themeAppRing() {
        return role("themeAppRing", s -> s.primaryPalette, 70, 70);
    }

    public DynamicColor themeNotif() {
        return role("themeNotif", s -> s.tertiaryPalette, 80, 80);
    }

    public DynamicColor weatherTemp() {
        return role("weatherTemp", s -> s.primaryPalette, 40, 80);
    }

    public static DynamicColor overviewBackground() {
        return role("overviewBackground", s -> s.neutralVariantPalette, 87, 35);
    }

    public static DynamicColor themeApp() {
        return role("themeApp", s -> s.primaryPalette, 90, 30);
    }

    public static DynamicColor underSurface() {
        return role("underSurface", s -> s.neutralPalette, 0, 0);
    }

    public static DynamicColor widgetBackground() {
        return role("widgetBackground", s -> s.secondaryPalette, 95, 20);
    }
}
