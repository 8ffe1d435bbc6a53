package com.google.android.apps.magicportrait.ui.viewmodel;

import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor;

import kotlinx.coroutines.flow.ReadonlyStateFlow;

public final class CinematicEditorViewModel {

  public EditorWallpaperInteractor interactor;
  /**
   * These raw types give element type Object, so reads need casts.
   */
  public ReadonlyStateFlow isCinematicEnabled;
  public ReadonlyStateFlow cinematicAssetsStatus;
  public ReadonlyStateFlow cinematicModelStatus;
  public ReadonlyStateFlow cinematicGenerationError;
}
