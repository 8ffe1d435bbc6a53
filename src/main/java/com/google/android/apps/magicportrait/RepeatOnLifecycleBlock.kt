/*
 * Runs an empty block on the activity's background dispatcher, then returns.
 */
package com.google.android.apps.magicportrait

import kotlinx.coroutines.withContext

internal suspend fun repeatOnLifecycleBlock(activity: MagicPortraitActivity) {
    withContext(activity.backgroundDispatcher) {
    }
}
