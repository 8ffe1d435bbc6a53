package com.google.android.apps.magicportrait.shared.model.weather

class Weather {
  /**
   * The empty companion allows extensions to be called as Weather.name().
   */
  companion object
}
