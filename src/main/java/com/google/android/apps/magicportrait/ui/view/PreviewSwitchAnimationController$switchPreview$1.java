package com.google.android.apps.magicportrait.ui.view;

import android.animation.ValueAnimator;
import android.view.SurfaceView;
import android.view.View;

public final class PreviewSwitchAnimationController$switchPreview$1 implements ValueAnimator.AnimatorUpdateListener {
    public PreviewSwitchAnimationController this$0;
    public SurfaceView $newHidden;
    public SurfaceView $newVisible;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator it) {
        Object animatedValue = it.getAnimatedValue();
        // The cast expects the animator to produce Float values; any other value type throws
        // ClassCastException.
        float value = ((Float) animatedValue).floatValue();
        // The black layer is fully opaque at the midpoint, where the two previews swap.
        this.this$0.blackLayer.setAlpha((0.5f - Math.abs(0.5f - value)) * 2.0f);
        // At 0.3 the alpha is 0.6 and the old view still shows. From 0.5 on, the new one does.
        if (value < 0.5f) {
            this.$newVisible.setVisibility(View.GONE);
            this.$newHidden.setVisibility(View.VISIBLE);
        } else {
            this.$newHidden.setVisibility(View.GONE);
            this.$newVisible.setVisibility(View.VISIBLE);
        }
    }
}
