/*
 * Declares an empty final class with no declared members.
 */
package com.google.android.apps.magicportrait.service.shape.animation;

public final class BitmapCrossfadeAnimationController_Factory {
}
