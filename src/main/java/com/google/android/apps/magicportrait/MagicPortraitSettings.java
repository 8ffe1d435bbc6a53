package com.google.android.apps.magicportrait;

import android.content.Context;

public final class MagicPortraitSettings {
    /**
     * Construction leaves this null; the factory assigns it before returning the instance.
     */
    public Context context;
}
