// Stand-in for the torus wallpaper framework's ConfigurationChangeListener (not served by any
// registry): an engine that wants the configuration changes of its wallpaper service.
package com.google.android.torus.core.content;

import android.content.res.Configuration;

public interface ConfigurationChangeListener {
    void onConfigurationChanged(Configuration newConfig);
}
