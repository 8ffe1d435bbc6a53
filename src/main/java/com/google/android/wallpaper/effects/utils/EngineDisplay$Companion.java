/*
 * Declares an empty final class with no members.
 */
package com.google.android.wallpaper.effects.utils;

public final class EngineDisplay$Companion {
}
