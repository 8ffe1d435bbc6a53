/*
 * Passes keyguard lock-state changes to a UserPresenceController, sending the lock flag to
 * updateUserPresence.
 */
package com.google.android.wallpaper.effects.cinematic.sensors

import com.google.android.torus.core.app.KeyguardLockController

class UserPresenceKeyguardLockListener(private val userPresenceController: UserPresenceController)  : KeyguardLockController.LockStateListener {
    override fun onLockStateChanged(isLocked: Boolean) {
        userPresenceController.updateUserPresence(isLocked = isLocked)
    }
}
