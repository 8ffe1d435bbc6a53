/*
 * Holds one shared factory, created when this holder class is first initialized.
 */
package com.google.android.apps.magicportrait.data.repository;

public abstract class LocationBasedWeatherRepository_Factory$InstanceHolder {
  public static final LocationBasedWeatherRepository_Factory INSTANCE = new LocationBasedWeatherRepository_Factory();

}
