/*
 * Supplies the system NotificationManager when invoked, fetched from the application context of
 * the helper in impl, which must be set first.
 */
package com.google.android.apps.magicportrait.utils;

import android.app.NotificationManager;

import kotlin.jvm.functions.Function0;

public final class NotificationManagerInitializer implements Function0 {
    public VideoGenerationForegroundServiceHelperImpl impl;

    @Override
    public final Object invoke() {
        Object systemService = this.impl.applicationContext.getSystemService("notification");
        // Throws NullPointerException here if the lookup returned null, before the cast.
        systemService.getClass();
        return (NotificationManager) systemService;
    }
}
