/*
 * Runs once as a coroutine body that copies the editor's visibility flag from a Compose state into
 * the repository, reached through the view model's editor wallpaper interactor. invoke builds a
 * fresh instance through create and drives it at once with a successful Unit result, so the copy
 * happens synchronously on the calling coroutine. The value is read when the body runs, not when
 * the collector is constructed.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.MutableState
import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class EditorVisibilityCollector(
    private val viewModel: MagicPortraitViewModel,
    private val isEditorVisibleDelegate: MutableState<Boolean>,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * This is the state-machine step, and only 0 is handled because the body never suspends.
     */
    private var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
                if (label == 0) {
                    result.getOrThrow()
                    val interactor: EditorWallpaperInteractor = viewModel.editorWallpaperInteractor
                    val currentVisibility: Boolean = isEditorVisibleDelegate.value
                    // Push the editor's visibility into the repository state
                    interactor.repository.isEditorVisible.value = currentVisibility
                    return Unit
                }
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }

    /**
     * Each call returns a new instance bound to the given continuation. The scope value passed in
     * is not used.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
                val visibilityCollector: EditorVisibilityCollector = EditorVisibilityCollector(
                    viewModel, isEditorVisibleDelegate, continuation as Continuation<Any?>
                )
                return visibilityCollector
    }

    override fun invoke(coroutineScope: CoroutineScope, unitContinuation: Continuation<Unit>): Any? {
                val result: EditorVisibilityCollector = this.create(coroutineScope, unitContinuation) as EditorVisibilityCollector
                result.invokeSuspend(Result.success(Unit))
                return Unit
    }
}
