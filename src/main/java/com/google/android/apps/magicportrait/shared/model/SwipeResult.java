/*
 * Marker type with no members, implemented by both the shape and the weather swipe results.
 */
package com.google.android.apps.magicportrait.shared.model;

public interface SwipeResult {
}
