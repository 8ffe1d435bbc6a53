package com.google.android.apps.photoshuffle.shared.model

/** How often a photo shuffle wallpaper moves to its next photo. */
enum class RotationInterval {
    HOURLY,
    DAILY,
    HIDDEN_DEV_RAPID_FIRE,
    ON_TAP,
}
