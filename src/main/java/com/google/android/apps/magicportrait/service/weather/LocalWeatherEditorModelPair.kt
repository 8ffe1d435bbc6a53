/*
 * Pairs two booleans in the given order, with x first and y second.
 */
package com.google.android.apps.magicportrait.service.weather

object LocalWeatherEditorModelPair {

  operator fun invoke(x: Boolean, y: Boolean) =
    Pair(x, y)
}
