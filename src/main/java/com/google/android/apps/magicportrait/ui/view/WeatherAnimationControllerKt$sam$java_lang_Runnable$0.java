/*
 * Wraps a Kotlin no-argument function as a Runnable. run invokes it and discards its result.
 */
package com.google.android.apps.magicportrait.ui.view;

import kotlin.jvm.functions.Function0;

public final class WeatherAnimationControllerKt$sam$java_lang_Runnable$0 implements Runnable {
    public Function0 function;

    @Override // java.lang.Runnable
    public final void run() {
        this.function.invoke();
    }
}
