// Stand-in for the MSDL tokens (not served by any registry): each names the haptic it plays.
package com.google.android.msdl.data.model;

import kotlin.collections.AbstractList;

public enum MSDLToken {
    DRAG_INDICATOR(HapticToken.DRAG_INDICATOR),
    LIMIT_REACHED(HapticToken.LIMIT_REACHED);

    /** The entries in declaration order. */
    public static final AbstractList<MSDLToken> $ENTRIES = new AbstractList<MSDLToken>() {
        @Override
        public int getSize() {
            return values().length;
        }

        @Override
        public MSDLToken get(int index) {
            return values()[index];
        }
    };

    public final HapticToken hapticToken;

    MSDLToken(HapticToken hapticToken) {
        this.hapticToken = hapticToken;
    }
}
