// Stand-in for Filament's RenderTarget (not served by any registry): keeps its attached textures.
package com.google.android.filament;

import java.util.EnumMap;
import java.util.Map;

public class RenderTarget {
    private final Map<AttachmentPoint, Texture> textures;

    RenderTarget(Map<AttachmentPoint, Texture> textures) {
        this.textures = textures;
    }

    public enum AttachmentPoint {
        COLOR, COLOR1, COLOR2, COLOR3, DEPTH
    }

    public static class Builder {
        private final Map<AttachmentPoint, Texture> textures = new EnumMap<>(AttachmentPoint.class);

        public Builder texture(AttachmentPoint attachment, Texture texture) {
            textures.put(attachment, texture);
            return this;
        }

        public RenderTarget build(Engine engine) {
            return engine.track(new RenderTarget(new EnumMap<>(textures)));
        }
    }

    public Texture getTexture(AttachmentPoint attachment) {
        return textures.get(attachment);
    }
}
