/*
 * An empty final class: it declares no fields or methods.
 */
package com.google.android.wallpaper.effects.cinematic.assets;

public final class CinematicAssetsParser$BaseProtoImageFormat$Companion { }
