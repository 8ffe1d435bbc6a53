package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.MutableState

import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel

internal fun updateEditorVisibility(viewModel: MagicPortraitViewModel, isEditorVisible: MutableState<Boolean>) {
    // Copies the current value once, so later changes to isEditorVisible are not forwarded.
    viewModel.editorWallpaperInteractor.repository.isEditorVisible.value = isEditorVisible.value
}
