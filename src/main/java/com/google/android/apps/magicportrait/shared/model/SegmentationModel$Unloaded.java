package com.google.android.apps.magicportrait.shared.model;

public final class SegmentationModel$Unloaded extends SegmentationModel {
    public static final SegmentationModel$Unloaded INSTANCE = new SegmentationModel$Unloaded();

    /**
     * Equality depends only on the type, so any Unloaded instance equals INSTANCE.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SegmentationModel$Unloaded)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Constant hash, matching the type-only equals above.
        return -1972860872;
    }

    public final String toString() {
        return "Unloaded";
    }
}
