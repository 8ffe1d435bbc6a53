/*
 * An empty final class; it has no fields or methods.
 */
package com.google.android.apps.magicportrait.di;

public final class ApplicationGraph_PhotoShuffleEngineFactory_Impl {
}
