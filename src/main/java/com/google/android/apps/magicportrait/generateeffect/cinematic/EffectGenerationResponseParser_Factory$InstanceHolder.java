/*
 * Holds one shared EffectGenerationResponseParser_Factory, created when this holder class is first
 * initialized.
 */
package com.google.android.apps.magicportrait.generateeffect.cinematic;

public abstract class EffectGenerationResponseParser_Factory$InstanceHolder {

    public static final EffectGenerationResponseParser_Factory INSTANCE = new EffectGenerationResponseParser_Factory();
}
