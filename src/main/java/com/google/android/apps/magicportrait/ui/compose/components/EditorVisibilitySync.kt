/*
 * Copies the current value of the given Compose state into the editor repository's isEditorVisible
 * holder each time it is called.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.State
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel

fun syncEditorVisibility(
  viewModel: MagicPortraitViewModel,
  isEditorVisible: State<Boolean>,
) {
  viewModel.editorWallpaperInteractor.repository.isEditorVisible.value = isEditorVisible.value
}
