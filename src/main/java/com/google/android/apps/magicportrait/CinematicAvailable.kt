/*
 * Defines a suspending predicate that is true only when the effect assets status is AVAILABLE.
 */
package com.google.android.apps.magicportrait

import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus

val CINEMATIC_AVAILABLE: suspend (EffectAssetsStatus) -> Boolean = { status: EffectAssetsStatus ->
  status == EffectAssetsStatus.AVAILABLE
}
