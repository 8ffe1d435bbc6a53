/*
 * ValueAnimator subclass that adds no members, so it behaves exactly like ValueAnimator.
 */
package com.google.android.apps.magicportrait.service;

import android.animation.ValueAnimator;

public final class ImageCrossfadeAnimator extends ValueAnimator {
}
