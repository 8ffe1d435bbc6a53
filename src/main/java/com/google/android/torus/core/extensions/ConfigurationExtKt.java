package com.google.android.torus.core.extensions;

import android.content.res.Configuration;

public final class ConfigurationExtKt {
    public static final boolean isDarkMode(Configuration configuration) {
        // An undefined night mode reads as light.
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
