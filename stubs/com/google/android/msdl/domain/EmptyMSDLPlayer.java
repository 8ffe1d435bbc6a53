// Stand-in for the MSDL player without a vibrator (not served by any registry): plays nothing.
package com.google.android.msdl.domain;

import com.google.android.msdl.data.model.MSDLToken;

public final class EmptyMSDLPlayer implements MSDLPlayer {
    @Override
    public void playToken(MSDLToken token, InteractionProperties properties) {}
}
