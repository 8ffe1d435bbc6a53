/*
 * Merges the lights of several LightingProvider instances into one LightStage, capped at a fixed
 * total. getCurrentLighting asks each registered provider for its stage in the order the providers
 * were added and appends only enabled lights, so disabled entries never use a slot. start and stop
 * are forwarded to every provider in that same order.
 */
package com.google.android.libraries.graphics.lightsuite;

import com.google.android.libraries.graphics.lightsuite.protos.Light;
import com.google.android.libraries.graphics.lightsuite.protos.LightStage;
import com.google.android.libraries.graphics.lightsuite.protos.LightStage$Builder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AggregateLightingProvider implements LightingProvider {

    /**
     * Providers in registration order; this order decides which lights survive the cap.
     */
    private final List sourceProviders;
    /**
     * A negative value means no limit; zero yields an empty stage.
     */
    private final int maxLights;

    public AggregateLightingProvider(int maxLights) {
        sourceProviders = new ArrayList();
        this.maxLights = maxLights;
    }

    public void addProvider(LightingProvider lightingProvider) {
        sourceProviders.add(lightingProvider);
    }

    public LightStage getCurrentLighting() {
        LightStage$Builder concatenatedLightStage = LightStage.newBuilder();
        Iterator iterator = sourceProviders.iterator();
        do {
            if (!iterator.hasNext())
                break;
            LightStage newStage = ((LightingProvider) iterator.next()).getCurrentLighting();
            int lightIndex = 0;
            while (lightIndex < newStage.getLightsCount()) {
                Light nextLight = newStage.getLights(lightIndex);
                if (nextLight.getEnabled()) {
                    // Once the cap is reached this leaves the current provider, and each later
                    // provider hits the cap at its first enabled light, so nothing more is added.
                    // With maxLights 2 and providers giving three enabled lights and then one,
                    // only the first provider's first two are kept.
                    if (maxLights >= 0 && concatenatedLightStage.getLightsCount() >= maxLights) {
                        break;
                    }
                    concatenatedLightStage.addLights(nextLight);
                }
                lightIndex++;
            }
        } while (true);
        return concatenatedLightStage.build();
    }

    public void removeProvider(LightingProvider lightingProvider) {
        sourceProviders.remove(lightingProvider);
    }

    public void start() {
        for (Iterator iterator = sourceProviders.iterator(); iterator.hasNext(); ((LightingProvider) iterator.next()).start()) {
        }
    }

    public void stop() {
        for (Iterator iterator = sourceProviders.iterator(); iterator.hasNext(); ((LightingProvider) iterator.next()).stop()) {
        }
    }
}
