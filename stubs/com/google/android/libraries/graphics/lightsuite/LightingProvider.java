// Stand-in for the lightsuite library's LightingProvider (not served by any registry): a source of the
// current light stage that can be started and stopped.
package com.google.android.libraries.graphics.lightsuite;

import com.google.android.libraries.graphics.lightsuite.protos.LightStage;

public interface LightingProvider {

    LightStage getCurrentLighting();

    void start();

    void stop();
}
