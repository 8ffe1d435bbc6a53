/*
 * Records a swipe outcome as a single index, and compares and hashes it by that index alone.
 */
package com.google.android.apps.magicportrait.shared.model;

public final class WeatherSwipeResult implements SwipeResult {
    public final int index;

    public WeatherSwipeResult(int index) {
        this.index = index;
    }

    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof WeatherSwipeResult) && this.index == ((WeatherSwipeResult) obj).index);
    }

    public final int hashCode() {
        // The index itself serves as the hash, so equal indexes always give equal hashes.
        return this.index;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WeatherSwipeResult(index=");
        sb.append(this.index);
        sb.append(')');
        return sb.toString();
    }
}
