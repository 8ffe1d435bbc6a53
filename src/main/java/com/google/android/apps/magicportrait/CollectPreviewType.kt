/*
 * Sends each displayed preview type from the interactor to a PreviewTypeCollector bound to the
 * given controller, and suspends while the flow is being collected.
 */
package com.google.android.apps.magicportrait

import com.google.android.apps.magicportrait.ui.view.PreviewSwitchAnimationController

suspend fun MagicPortraitActivity.collectPreviewType(controller: PreviewSwitchAnimationController) {
  interactor.displayedPreviewType.collect(PreviewTypeCollector(controller))
}
