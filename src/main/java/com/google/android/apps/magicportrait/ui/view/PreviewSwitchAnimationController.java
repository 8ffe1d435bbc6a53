/*
 * Holds the three preview surfaces, the black layer shown between them during a switch, and the
 * animator that drives the switch.
 */
package com.google.android.apps.magicportrait.ui.view;

import android.animation.ValueAnimator;
import android.view.SurfaceView;
import android.view.View;

import java.util.List;

public final class PreviewSwitchAnimationController {
    public View blackLayer;
    public SurfaceView cinematicPreviewView;
    public ValueAnimator animator;
    /**
     * Starts null, so no preview is chosen until one is set.
     */
    public SurfaceView target = null;
    public SurfaceView wallpaperPreviewView = null;
    public SurfaceView videoPreviewView;
    public List<SurfaceView> previewViewList;

    public PreviewSwitchAnimationController(SurfaceView cinematicPreviewView, SurfaceView wallpaperPreviewView, SurfaceView videoPreviewView, View blackLayer) {
        this.cinematicPreviewView = cinematicPreviewView;
        this.wallpaperPreviewView = wallpaperPreviewView;
        this.videoPreviewView = videoPreviewView;
        this.blackLayer = blackLayer;
        // List.of rejects null elements, so all three preview views must be non-null when the
        // controller is built.
        this.previewViewList = List.of(cinematicPreviewView, wallpaperPreviewView, videoPreviewView);
        // A switch runs from 0 to 1 over 200 ms; the black layer is opaque at the midpoint.
        this.animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
    }
}
