// Stand-in for an R8 synthetic of SystemUI's monet (exists in no artifact): a supplier of one of the custom
// colours of f$0, picked by id (0-21, the 22 colours in name order).
package com.android.systemui.monet;

import com.google.ux.material.libmonet.dynamiccolor.DynamicColor;

import java.util.function.Supplier;

public final class CustomDynamicColors$$ExternalSyntheticLambda80 implements Supplier<DynamicColor> {
    public final int $r8$classId;
    public CustomDynamicColors f$0;

    public CustomDynamicColors$$ExternalSyntheticLambda80(int classId) {
        this.$r8$classId = classId;
    }

    @Override
    public DynamicColor get() {
        switch ($r8$classId) {
            case 0: return f$0.brandA();
            case 1: return f$0.brandB();
            case 2: return f$0.brandC();
            case 3: return f$0.brandD();
            case 4: return f$0.clockHour();
            case 5: return f$0.clockMinute();
            case 6: return f$0.clockSecond();
            case 7: return f$0.onShadeActive();
            case 8: return f$0.onShadeActiveVariant();
            case 9: return f$0.onShadeInactive();
            case 10: return f$0.onShadeInactiveVariant();
            case 11: return f$0.onThemeApp();
            case 12: return CustomDynamicColors.overviewBackground();
            case 13: return f$0.shadeActive();
            case 14: return f$0.shadeDisabled();
            case 15: return f$0.shadeInactive();
            case 16: return CustomDynamicColors.themeApp();
            case 17: return f$0.themeAppRing();
            case 18: return f$0.themeNotif();
            case 19: return CustomDynamicColors.underSurface();
            case 20: return f$0.weatherTemp();
            case 21: return CustomDynamicColors.widgetBackground();
            default: throw new IllegalStateException("No custom colour " + $r8$classId);
        }
    }
}
