/*
 * Copies the current editor-visibility value into the editor wallpaper repository once, so later
 * changes need another call.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.MutableState
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel

fun updateEditorVisibility(
  viewModel: MagicPortraitViewModel,
  isEditorVisible: MutableState<Boolean>,
) {
  viewModel.editorWallpaperInteractor.repository.isEditorVisible.value = isEditorVisible.value
}
