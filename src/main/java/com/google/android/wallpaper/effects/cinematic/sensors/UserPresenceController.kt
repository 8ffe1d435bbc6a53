package com.google.android.wallpaper.effects.cinematic.sensors

import com.google.android.torus.core.app.KeyguardLockController

/** Captures the overall user presence state, combining device awakeness and keyguard lock state. */
class UserPresenceController() {

  /** Possible high-level user presence states. */
  enum class UserPresence {
    /**
     * Initial value only; updateUserPresence never produces it, so the first change reports
     * UNDEFINED as the old state.
     */
    UNDEFINED,
    AWAY,
    LOCKED,
    ACTIVE
  }

  /** Action to execute whenever the user presence changes. */
  lateinit var onUserPresenceChanged: (UserPresence, UserPresence) -> Unit

  /** Last active state. */
  @JvmField var userPresence = UserPresence.UNDEFINED

  /** Keyguard lock state controller. */
  lateinit var keyguardLockController: KeyguardLockController

  /** Whether the device is awake. */
  @JvmField var deviceAwake: Boolean = false

  /** Whether the device is locked. */
  @JvmField var deviceLocked: Boolean = false

  /** Reports changes to the keyguard lock state. */
  private inner class KeyguardLockStateListener : KeyguardLockController.LockStateListener {
    override fun onLockStateChanged(isLocked: Boolean) {
      // Only the lock state is passed, so the awake state keeps its last stored value through the
      // default argument.
      updateUserPresence(isLocked = isLocked)
    }
  }

  /** Updates the overall user presence state based on the device's awake and locked state. */
  fun updateUserPresence(
    isAwake: Boolean = deviceAwake,
    isLocked: Boolean = deviceLocked
  ) {
    // Assign current screen state.
    deviceAwake = isAwake
    // Stored before the comparison so later calls that omit an argument reuse these values as
    // defaults.
    deviceLocked = isLocked

    // Awake takes priority: a sleeping device is AWAY whether locked or not.
    val newUserPresence =
      if (!deviceAwake) {
        UserPresence.AWAY
      } else if (deviceLocked) {
        UserPresence.LOCKED
      } else {
        UserPresence.ACTIVE
      }

    // Stop here if the user presence havent changed.
    if (newUserPresence == userPresence) {
      return
    }

    // The listener receives (new, old), and only on an actual change.
    val oldUserPresence = userPresence
    userPresence = newUserPresence

    // Report the latest user presence state.
    onUserPresenceChanged(userPresence, oldUserPresence)
  }
}
