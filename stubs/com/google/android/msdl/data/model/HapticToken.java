// Stand-in for the MSDL haptic tokens (not served by any registry): the haptics the app plays.
package com.google.android.msdl.data.model;

public enum HapticToken {
    DRAG_INDICATOR,
    LIMIT_REACHED
}
