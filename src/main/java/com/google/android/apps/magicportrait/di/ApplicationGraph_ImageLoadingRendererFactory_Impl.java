/*
 * An empty final class: it declares no fields and no methods.
 */
package com.google.android.apps.magicportrait.di;

public final class ApplicationGraph_ImageLoadingRendererFactory_Impl {}
