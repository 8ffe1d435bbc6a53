// Stand-in for the torus wallpaper framework's Configuration extension (not served by any registry):
// the Kotlin property form of the project's ConfigurationExtKt.isDarkMode.
package com.google.android.torus.core.extensions

import android.content.res.Configuration

val Configuration.isDarkMode: Boolean
  get() = ConfigurationExtKt.isDarkMode(this)
