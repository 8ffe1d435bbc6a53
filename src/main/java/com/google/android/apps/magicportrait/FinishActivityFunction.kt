/*
 * Wraps closing the editor as a no-argument function that launches finishActivity in the
 * activity's application scope.
 */
package com.google.android.apps.magicportrait

import kotlinx.coroutines.launch

class FinishActivityFunction(private val receiver: MagicPortraitActivity) :
  () -> Unit {
  override fun invoke() {
    receiver.applicationScope.launch { receiver.finishActivity() }
  }
}
