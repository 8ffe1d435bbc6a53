package com.google.android.wallpaper.effects.cinematic.protos

/** The content type enum under the name some callers use. */
typealias ContentType = ImageContentType
