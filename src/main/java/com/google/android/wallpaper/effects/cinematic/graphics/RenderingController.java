package com.google.android.wallpaper.effects.cinematic.graphics;

/**
 * Controls rendering.
 */
public interface RenderingController {
}
