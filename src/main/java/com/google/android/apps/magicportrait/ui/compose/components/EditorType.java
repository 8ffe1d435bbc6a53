/*
 * Defines three fixed editor choices: weather, shapes, and cinematic or video.
 */
package com.google.android.apps.magicportrait.ui.compose.components;

public enum EditorType {
    WEATHER,
    SHAPES,
    CINEMATIC_OR_VIDEO
}
