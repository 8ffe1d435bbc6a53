package com.google.android.apps.magicportrait.cinematic

import com.google.android.wallpaper.effects.cinematic.sensors.UserPresenceController.UserPresence

/**
 * Listener for the engine to get notified for user presence changes.
 */
class UserPresenceChangeListener(private val engine: CinematicEngine) :
  (UserPresence, UserPresence) -> Unit {

  /**
   * Both the previous and new presence are forwarded so the engine can react to the transition.
   */
  override fun invoke(oldPresence: UserPresence, newPresence: UserPresence) {
    engine.onUserPresenceChange(oldPresence, newPresence)
  }
}
