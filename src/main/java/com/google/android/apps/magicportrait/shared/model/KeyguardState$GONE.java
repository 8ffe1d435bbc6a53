package com.google.android.apps.magicportrait.shared.model;

public final class KeyguardState$GONE extends KeyguardState {
    public static final KeyguardState$GONE INSTANCE = new KeyguardState$GONE();

    /**
     * Any instance of this type equals any other, not only INSTANCE.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyguardState$GONE)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Fixed value, which keeps it consistent with the type-only equals.
        return -540678667;
    }

    public final String toString() {
        return "GONE";
    }
}
