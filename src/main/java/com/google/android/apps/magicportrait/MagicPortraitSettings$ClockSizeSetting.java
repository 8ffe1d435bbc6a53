package com.google.android.apps.magicportrait;

public enum MagicPortraitSettings$ClockSizeSetting {
    SMALL(0, "SMALL"),
    DYNAMIC(1, "DYNAMIC");

    /**
     * The number for each option: SMALL maps to 0 and DYNAMIC to 1.
     */
    public final int settingValue;
    public final String descriptionValue;

    MagicPortraitSettings$ClockSizeSetting(int settingValue, String descriptionValue) {
        this.settingValue = settingValue;
        this.descriptionValue = descriptionValue;
    }
}
