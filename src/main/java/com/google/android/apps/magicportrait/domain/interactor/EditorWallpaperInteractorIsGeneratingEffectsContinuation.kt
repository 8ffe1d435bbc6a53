/*
 * Continuation for the owner's emit: each resume stores the result, flags label and calls emit
 * again with this object, returning whatever emit returns.
 */
package com.google.android.apps.magicportrait.domain.interactor

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal final class EditorWallpaperInteractorIsGeneratingEffectsContinuation(
  private val owner: EditorWallpaperInteractorSpecialInlinedMap12,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var result: Any? = null
  var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // The sign bit tells emit that it is being resumed with this continuation.
    label = label or Integer.MIN_VALUE
    val emitResult: Any? = ((this.owner).emit(null, this as Continuation<Any?>?) as Any?)
    return emitResult
  }
}
