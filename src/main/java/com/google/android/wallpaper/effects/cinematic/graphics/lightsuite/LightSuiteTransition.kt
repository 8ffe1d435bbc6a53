package com.google.android.wallpaper.effects.cinematic.graphics.lightsuite

/** Wake and sleep transition asset paths for a light suite type. */
data class LightSuiteTransition(
    val type: Type,
    val transitionWakePath: String,
    val transitionSleepPath: String,
) {
    /**
     * Selects which light suite these wake and sleep paths belong to.
     */
    enum class Type
}
