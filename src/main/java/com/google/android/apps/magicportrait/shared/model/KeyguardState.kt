/*
 * Two keyguard states, each a singleton object with type-based equality.
 */
package com.google.android.apps.magicportrait.shared.model

sealed class KeyguardState {
  data object GONE : KeyguardState()

  data object LOCKSCREEN : KeyguardState()
}
