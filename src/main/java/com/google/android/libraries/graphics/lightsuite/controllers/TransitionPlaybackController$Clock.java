/*
 * Supplies the current time in milliseconds to transition playback.
 */
package com.google.android.libraries.graphics.lightsuite.controllers;

interface TransitionPlaybackController$Clock {

    long getTimeMillis();
}
