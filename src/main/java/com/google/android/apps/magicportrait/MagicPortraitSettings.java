/*
 * Holds a context and defines the two clock size choices with their stored numeric values.
 */
package com.google.android.apps.magicportrait;

import android.content.Context;

public final class MagicPortraitSettings {
    public Context context;

    public enum ClockSizeSetting {
        SMALL(0, "SMALL"),
        DYNAMIC(1, "DYNAMIC");

        /**
         * The number used for each choice: 0 for SMALL and 1 for DYNAMIC.
         */
        public final int settingValue;
        public final String descriptionValue;

        ClockSizeSetting(int settingValue, String descriptionValue) {
            this.settingValue = settingValue;
            this.descriptionValue = descriptionValue;
        }
    }
}
