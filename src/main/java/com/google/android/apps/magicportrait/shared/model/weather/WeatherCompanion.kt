/*
 * Declares an empty singleton object in the weather model package.
 */
package com.google.android.apps.magicportrait.shared.model.weather

object WeatherCompanion
