/*
 * Records the outcome of a swipe as an index plus a rotation direction, in a value type that is
 * compared and hashed by both fields.
 */
package com.google.android.apps.magicportrait.shared.model;

import com.google.android.apps.magicportrait.shared.model.shape.Shape;

public final class ShapeSwipeResult implements SwipeResult {
    public final int index;
    public final Shape.RotationDirection rotationDirection;

    public ShapeSwipeResult(int index, Shape.RotationDirection rotationDirection) {
        this.index = index;
        this.rotationDirection = rotationDirection;
    }

    /**
     * Two results are equal when their indexes match and their rotation directions are the same
     * instance, since the directions are compared with != rather than equals.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ShapeSwipeResult)) {
                return false;
            }
            ShapeSwipeResult result = (ShapeSwipeResult) obj;
            if (this.index != result.index || this.rotationDirection != result.rotationDirection) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Combines the fields as index times 31 plus the direction's hash, so equal results hash
        // alike; for example, index 2 contributes 62 before that hash is added.
        return (this.index * 31) + this.rotationDirection.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShapeSwipeResult(index=");
        sb.append(this.index);
        sb.append(", rotationDirection=");
        sb.append(this.rotationDirection);
        sb.append(')');
        return sb.toString();
    }
}
