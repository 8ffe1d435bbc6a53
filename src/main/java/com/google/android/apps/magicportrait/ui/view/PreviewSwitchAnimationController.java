package com.google.android.apps.magicportrait.ui.view;

import android.animation.ValueAnimator;
import android.view.SurfaceView;
import android.view.View;

public final class PreviewSwitchAnimationController {
    public View blackLayer;
    public SurfaceView cinematicPreviewView;
    public ValueAnimator animator;
    /**
     * Both start null, so anything reading them must handle the unset case.
     */
    public SurfaceView target = null;
    public SurfaceView wallpaperPreviewView = null;
}
