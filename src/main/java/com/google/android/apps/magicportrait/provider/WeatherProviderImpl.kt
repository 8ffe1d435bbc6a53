package com.google.android.apps.magicportrait.provider

import android.app.smartspace.SmartspaceManager
import android.app.smartspace.SmartspaceSession
import android.content.Context
import com.google.android.apps.magicportrait.service.MagicPortraitEngine

/**
 * Provides weather updates to Magic Portrait engines by listening to a Smartspace session.
 */
class WeatherProviderImpl(
  val context: Context,
  val smartspaceManager: SmartspaceManager,
) {

  val listeners = mutableListOf<MagicPortraitEngine>()
  var smartspaceSession: SmartspaceSession? = null
  val sessionListener = WeatherProviderSessionListener(this)

  /** Removes a [listener] and stops the provider if no listeners remain. */
  fun removeListener(listener: MagicPortraitEngine) {
    // If the last engine is removed, or none were registered, the session is torn down.
    listeners.remove(listener)
    if (listeners.isEmpty()) {
      // The listener is detached before closing. Nulling the field keeps it from pointing at a
      // closed session.
      smartspaceSession?.removeOnTargetsAvailableListener(sessionListener)
      smartspaceSession?.close()
      smartspaceSession = null
    }
  }

  companion object {
    val TAG = WeatherProviderImpl::class.simpleName
  }
}
