/*
 * Hides the black cover layer when a preview switch animation ends, so it stops covering the new
 * preview.
 */
package com.google.android.apps.magicportrait.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class PreviewSwitchAnimationController$switchPreview$2 extends AnimatorListenerAdapter {
    public final PreviewSwitchAnimationController this$0;

    public PreviewSwitchAnimationController$switchPreview$2(PreviewSwitchAnimationController controller) {
        this.this$0 = controller;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        // ValueAnimator also reports end after a cancel, so a cancelled switch hides the layer
        // too.
        this.this$0.blackLayer.setVisibility(View.GONE);
    }
}
