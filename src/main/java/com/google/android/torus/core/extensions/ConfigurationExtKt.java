package com.google.android.torus.core.extensions;

import android.content.res.Configuration;

public final class ConfigurationExtKt {
    public static final boolean isDarkMode(Configuration configuration) {
        // 48 is UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES, so an undefined night mode reads
        // as light.
        return (configuration.uiMode & 48) == 32;
    }
}
