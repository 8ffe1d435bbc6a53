/*
 * Two composable bodies share this class, and the byte id chooses between them. Id 0 shows a
 * SnackbarHost for the captured SnackbarHostState, and any other id draws WaitingScrim for a
 * captured AlbumCheckStatus. The caller must store the matching object in f$0 before invoke runs,
 * or the cast fails.
 */
package com.google.android.apps.photoshuffle.ui.compose

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import com.google.android.apps.photoshuffle.data.repository.models.AlbumCheckStatus

public final /* synthetic */ class `PhotoShuffleLandingScreenKt$$ExternalSyntheticLambda1`(
    @JvmField val `$r8$classId`: Byte
) : Function2<Any?, Any?, Any?> {
    @JvmField
    var `f$0`: Any? = null

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val captured = `f$0`
        when (`$r8$classId`.toInt()) {
            0 -> {
                val hostState = captured as SnackbarHostState
                val composer = composerArg as GapComposer
                val changedFlags = changedArg as Int
                // With changedFlags 2 the test (2 and 3) != 2 is false. When shouldExecute
                // declines, skipToGroupEnd keeps the earlier host output.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    SnackbarHost(hostState, null, null, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val status = captured as AlbumCheckStatus
                val composer = composerArg as GapComposer
                // The incoming flags are ignored here, and WaitingScrim always gets
                // updateChangedFlags(1).
                WaitingScrim(status, composer, updateChangedFlags(1))
                return Unit
            }
        }
    }
}
