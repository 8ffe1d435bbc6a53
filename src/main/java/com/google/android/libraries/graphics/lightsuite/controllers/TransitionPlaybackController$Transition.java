/*
 * Per-light record of a running transition: its single-light spec, its start time in milliseconds,
 * and the factor and stage used to detect and time a reversal.
 */
package com.google.android.libraries.graphics.lightsuite.controllers;

import com.google.android.libraries.graphics.lightsuite.protos.LightStage;
import com.google.android.libraries.graphics.lightsuite.protos.TransitionSpec;

class TransitionPlaybackController$Transition {

    LightStage reversingAdjustedStartValue;
    float reversingShorteningFactor;
    TransitionSpec spec;
    long startTimeMillis;

    TransitionPlaybackController$Transition() {
    }
}
