package com.google.android.apps.magicportrait.shared.model;

public final class KeyguardState$LOCKSCREEN extends KeyguardState {
    public static final KeyguardState$LOCKSCREEN INSTANCE = new KeyguardState$LOCKSCREEN();

    /**
     * Equality depends only on the type, so separately created instances still compare equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyguardState$LOCKSCREEN)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Constant hash, matching the type-only equals above.
        return -386057683;
    }

    public final String toString() {
        return "LOCKSCREEN";
    }
}
