/*
 * Pairs a shape with a rotation direction as an immutable value, and the one-argument constructor
 * uses no rotation by default.
 */
package com.google.android.apps.magicportrait.shared.model.shape;

public final class ShapeAndRotationDirection {
    public final Shape.RotationDirection rotationDirection;
    public final Shape shape;

    public ShapeAndRotationDirection(Shape shape, Shape.RotationDirection rotationDirection) {
        // Both arguments are checked for null up front, and hashCode relies on this because it
        // calls hashCode on each field.
        shape.getClass();
        rotationDirection.getClass();
        this.shape = shape;
        this.rotationDirection = rotationDirection;
    }

    public ShapeAndRotationDirection(Shape shape) {
        this(shape, Shape.RotationDirection.NONE);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShapeAndRotationDirection)) {
            return false;
        }
        ShapeAndRotationDirection shapeAndRotationDirection = (ShapeAndRotationDirection) obj;
        // Both fields are compared by identity rather than with equals.
        return this.shape == shapeAndRotationDirection.shape && this.rotationDirection == shapeAndRotationDirection.rotationDirection;
    }

    public final int hashCode() {
        // The hash is the shape's hash times 31 plus the direction's hash, built from the same two
        // fields that equals compares.
        return (this.shape.hashCode() * 31) + this.rotationDirection.hashCode();
    }

    public final String toString() {
        return "ShapeAndRotationDirection(shape=" + this.shape + ", rotationDirection=" + this.rotationDirection + ")";
    }
}
