package com.google.android.apps.magicportrait.service;

import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Each field is a state flow, so collectors see only the latest value, not every update.
 */
public final class EngineRepository {
  public StateFlowImpl loadedAssetsModel;
  public StateFlowImpl xOffset;
  public StateFlowImpl surfaceSize;
  public StateFlowImpl previewCurrent;
  public StateFlowImpl lockscreenBounds;
  public StateFlowImpl wallpaperFlag;
}
