/*
 * Computes the lights of a transition at a given elapsed time in seconds; it can be replaced for
 * playback.
 */
package com.google.android.libraries.graphics.lightsuite.controllers;

import com.google.android.libraries.graphics.lightsuite.protos.LightStage;
import com.google.android.libraries.graphics.lightsuite.protos.TransitionSpec;

interface TransitionPlaybackController$TransitionCalculator {

    LightStage evaluate(TransitionSpec transitionspec, float f);
}
