/*
 * Suspend lambda that receives a Boolean and hands it straight back; it has no suspension point,
 * so label 0 is its only state.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package com.google.android.apps.magicportrait.domain.interactor

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class EditorWallpaperInteractorOnActivityFinish22(
  completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  var label: Int = 0

  /**
   * Holds the argument, filled in by create or invoke before invokeSuspend is called.
   */
  private var input: Boolean = false

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val continuation = EditorWallpaperInteractorOnActivityFinish22(completion as Continuation<Any?>?)
    continuation.input = (value as Boolean)
    return continuation as Continuation<Unit>
  }

  /**
   * Creates a new instance itself, matching create, and starts it immediately with a Unit result.
   */
  override fun invoke(value: Any?, completion: Any?): Any? {
    val booleanValue = value as Boolean
    val continuation = EditorWallpaperInteractorOnActivityFinish22(completion as Continuation<Any?>?)
    continuation.input = booleanValue
    return continuation.invokeSuspend(Result.success(Unit))
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    val inputValue = input
    val singletons = COROUTINE_SUSPENDED
    // Nothing suspends, so label stays 0; any other label means an invalid resume and throws.
    return if (label == 0) {
      inputValue
    } else {
      throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
  }
}
