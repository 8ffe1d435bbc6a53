/*
 * A final class with no fields; id 35 in the switching provider's get() returns a new one on every
 * call.
 */
package com.google.android.apps.magicportrait.di;

public final class DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$7 {
}
