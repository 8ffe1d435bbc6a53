/*
 * Zero-argument callback that forwards each call to the action assigned after construction.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import kotlin.jvm.functions.Function0

class MagicPortraitEditorLambda8(private val index: Int) : Function0<Unit> {
  lateinit var action: Function0<Unit>

  override fun invoke() {
    action.invoke()
  }
}
