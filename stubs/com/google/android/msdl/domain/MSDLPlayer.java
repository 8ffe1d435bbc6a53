// Stand-in for the MSDL player (not served by any registry): plays a token's haptic.
package com.google.android.msdl.domain;

import com.google.android.msdl.data.model.MSDLToken;

public interface MSDLPlayer {
    void playToken(MSDLToken token, InteractionProperties properties);
}
