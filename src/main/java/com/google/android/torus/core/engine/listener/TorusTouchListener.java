/*
 * Receives motion events and, optionally, lockscreen focal-area taps, which default to doing
 * nothing.
 */
package com.google.android.torus.core.engine.listener;

import android.view.MotionEvent;

public interface TorusTouchListener {
    void onTouchEvent(MotionEvent event);

    default void onLockscreenFocalAreaTap(int x, int y) {
    }
}
