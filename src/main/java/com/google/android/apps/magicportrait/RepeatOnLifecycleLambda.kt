/*
 * Hands repeatOnLifecycleBlock to the activity's repeatOnLifecycle with DESTROYED as the target
 * state.
 */
package com.google.android.apps.magicportrait

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun repeatOnLifecycleLambda(activity: MagicPortraitActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.DESTROYED) {
        repeatOnLifecycleBlock(activity)
    }
}
