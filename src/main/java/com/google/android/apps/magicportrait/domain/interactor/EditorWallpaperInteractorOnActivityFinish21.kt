/*
 * Suspend lambda that takes a Boolean and returns it unchanged, without ever suspending, so its
 * single label 0 state is the whole body.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package com.google.android.apps.magicportrait.domain.interactor

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class EditorWallpaperInteractorOnActivityFinish21(
  completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  var label: Int = 0

  /**
   * The argument, copied in by create or invoke before invokeSuspend runs.
   */
  private var input: Boolean = false

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val continuation = EditorWallpaperInteractorOnActivityFinish21(completion as Continuation<Any?>?)
    continuation.input = (value as Boolean)
    return continuation as Continuation<Unit>
  }

  /**
   * Builds a fresh instance directly, as create does, and runs it at once with a Unit result.
   */
  override fun invoke(value: Any?, completion: Any?): Any? {
    val booleanValue = value as Boolean
    val continuation = EditorWallpaperInteractorOnActivityFinish21(completion as Continuation<Any?>?)
    continuation.input = booleanValue
    return continuation.invokeSuspend(Result.success(Unit))
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    val inputValue = input
    val singletons = COROUTINE_SUSPENDED
    // Only label 0 is valid because nothing here suspends; a resume with any other label throws.
    return if (label == 0) {
      inputValue
    } else {
      throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
  }
}
