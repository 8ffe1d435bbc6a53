package com.google.android.apps.magicportrait.shared.model;

/**
 * Base for keyguard states; each subclass here is a singleton compared by type.
 */
public abstract class KeyguardState {
    public KeyguardState() {
    }
}
