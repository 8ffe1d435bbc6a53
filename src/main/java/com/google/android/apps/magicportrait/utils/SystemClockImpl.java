/*
 * Declares an empty final class with no fields or methods.
 */
package com.google.android.apps.magicportrait.utils;

public final class SystemClockImpl {
}
