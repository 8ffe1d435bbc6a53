/*
 * Builds LightStage messages, a list of Light entries, by wrapping one LightStage instance. Every
 * mutator first calls copyOnWrite so the builder works on its own copy. It then hands the change
 * to the matching package-private method on LightStage, which copies the lights list if that list
 * is not modifiable. Reads go straight to the current instance, and getLightsList wraps the result
 * so callers can only change the list through these methods.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Collections;
import java.util.List;

public final class LightStage$Builder extends GeneratedMessageLite.Builder<LightStage, LightStage$Builder> implements LightStageOrBuilder {
    /**
     * The int argument is ignored; LightStage creates its builders through this constructor with
     * 0.
     */
    public LightStage$Builder(int i) {
        this();
    }

    public LightStage$Builder addAllLights(Iterable iterable) {
        copyOnWrite();
        ((LightStage) this.instance).addAllLights(iterable);
        return this;
    }

    /**
     * A null light fails with NullPointerException from the getClass check in LightStage, before
     * the list is touched.
     */
    public LightStage$Builder addLights(Light light) {
        copyOnWrite();
        ((LightStage) this.instance).addLights(light);
        return this;
    }

    public LightStage$Builder clearLights() {
        copyOnWrite();
        ((LightStage) this.instance).clearLights();
        return this;
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.LightStageOrBuilder
    public final Light getLights(int i) {
        return ((LightStage) this.instance).getLights(i);
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.LightStageOrBuilder
    public final int getLightsCount() {
        return ((LightStage) this.instance).getLightsCount();
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.LightStageOrBuilder
    public final List<Light> getLightsList() {
        return Collections.unmodifiableList(((LightStage) this.instance).getLightsList());
    }

    public LightStage$Builder removeLights(int i) {
        copyOnWrite();
        ((LightStage) this.instance).removeLights(i);
        return this;
    }

    public LightStage$Builder setLights(int i, Light light) {
        copyOnWrite();
        ((LightStage) this.instance).setLights(i, light);
        return this;
    }

    /**
     * Starts from the shared empty default message, so a new builder holds zero lights.
     */
    private LightStage$Builder() {
        super(LightStage.DEFAULT_INSTANCE);
    }

    public LightStage$Builder addLights(int i, Light light) {
        copyOnWrite();
        ((LightStage) this.instance).addLights(i, light);
        return this;
    }

    /**
     * The given builder is built at call time, so the stored Light takes the fields that builder
     * has at this moment.
     */
    public LightStage$Builder setLights(int i, Light$Builder light$Builder) {
        copyOnWrite();
        ((LightStage) this.instance).setLights(i, (Light) light$Builder.build());
        return this;
    }

    public LightStage$Builder addLights(Light$Builder light$Builder) {
        copyOnWrite();
        ((LightStage) this.instance).addLights((Light) light$Builder.build());
        return this;
    }

    public LightStage$Builder addLights(int i, Light$Builder light$Builder) {
        copyOnWrite();
        ((LightStage) this.instance).addLights(i, (Light) light$Builder.build());
        return this;
    }
}
