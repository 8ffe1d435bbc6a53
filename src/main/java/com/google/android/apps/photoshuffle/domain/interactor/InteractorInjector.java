/*
 * Empty class with no fields or methods; its factory creates it.
 */
package com.google.android.apps.photoshuffle.domain.interactor;

public final class InteractorInjector {}
