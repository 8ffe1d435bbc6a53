/*
 * Declares an abstract, deprecated CoordinatorLayout behavior whose two constructors do nothing,
 * leaving all behavior callbacks at their defaults.
 */
package com.google.android.material.transformation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

@Deprecated
public abstract class ExpandableBehavior extends CoordinatorLayout.Behavior {
    public ExpandableBehavior() {
    }

    public ExpandableBehavior(Context context, AttributeSet attrs) {
    }
}
