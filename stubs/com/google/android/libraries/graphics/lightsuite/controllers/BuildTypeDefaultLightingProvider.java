// Stand-in for the lightsuite library's BuildTypeDefaultLightingProvider (not served by any registry):
// picks the lighting provider for the build; this build has no other provider, so it is the given one.
package com.google.android.libraries.graphics.lightsuite.controllers;

import android.content.Context;

import com.google.android.libraries.graphics.lightsuite.LightingProvider;

public final class BuildTypeDefaultLightingProvider {

    private BuildTypeDefaultLightingProvider() {}

    public static LightingProvider getLightingProviderForCurrentBuildType(
            Context context, LightingProvider defaultProvider, boolean allowOverride) {
        // This build has no provider to override the default with.
        return defaultProvider;
    }
}
