/*
 * Final fade of the intensity to zero, over 3000 ms after a 2000 ms delay. It is skipped in the
 * editor and in previews.
 */
package com.google.android.apps.magicportrait.ui.view;

public final class WeatherAnimationController$animateWeatherChange$fadeInOutRunnable$1$1 implements Runnable {
    public WeatherAnimationController this$0;

    @Override // java.lang.Runnable
    public final void run() {
        if (!this.this$0.inPreviewOrEditor) {
            // With a null end runnable, the animator's end calls onAnimationFinish.
            this.this$0.createFadeAnimator(3000L, 2000L, 0.0f, null, "LAST FADE OUT");
        }
    }
}
