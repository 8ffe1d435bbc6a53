// Stand-in for an MSDL history event (not served by any registry): a token played, how, and when.
package com.google.android.msdl.logging;

import com.google.android.msdl.data.model.MSDLToken;
import com.google.android.msdl.domain.InteractionProperties;

public final class MSDLEvent {
    public final MSDLToken token;
    public final InteractionProperties properties;
    public final long timeMillis = System.currentTimeMillis();

    public MSDLEvent(MSDLToken token, InteractionProperties properties) {
        this.token = token;
        this.properties = properties;
    }

    @Override
    public String toString() {
        return timeMillis + " " + token + " " + properties;
    }
}
