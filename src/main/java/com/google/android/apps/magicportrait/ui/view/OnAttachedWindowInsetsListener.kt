package com.google.android.apps.magicportrait.ui.view

import android.view.View
import android.view.WindowInsets

/**
 * Hands the top and bottom system bar insets of the attached preview to the editor, which places
 * the shape between them. The insets pass on unchanged.
 */
internal class OnAttachedWindowInsetsListener(private val view: WallpaperPreviewView) :
  View.OnApplyWindowInsetsListener {
  override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
    val systemBars = insets.getInsets(WindowInsets.Type.systemBars())
    view.editorWallpaperInteractor.repository.topBottomSystemBarsInsets.value = Pair(systemBars.top, systemBars.bottom)
    return insets
  }
}
