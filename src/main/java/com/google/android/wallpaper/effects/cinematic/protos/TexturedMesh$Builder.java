/*
 * Builder that edits a TexturedMesh held in the inherited instance field. Each setter and addAll
 * call first calls copyOnWrite, so a message already built from this builder is never changed,
 * then hands off to TexturedMesh's static mutators and returns this for chaining. Getters read the
 * current instance without copying.
 */
package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TexturedMesh$Builder extends GeneratedMessageLite.Builder<TexturedMesh, TexturedMesh$Builder> implements MessageLiteOrBuilder {
    public final TexturedMesh$Builder addAllIndices(Iterable iterable) {
        // The helper makes indices_ modifiable, copying the list if needed, then appends every
        // element of the iterable.
        copyOnWrite();
        TexturedMesh.addAllIndices((TexturedMesh) this.instance, iterable);
        return this;
    }

    public final TexturedMesh$Builder addAllVertices(Iterable iterable) {
        copyOnWrite();
        TexturedMesh.addAllVertices((TexturedMesh) this.instance, iterable);
        return this;
    }

    /**
     * The static setter stores type.getNumber() and sets presence bit 2 in bitField0_.
     */
    public final TexturedMesh$Builder setIndicesLayoutType(TexturedMesh$IndicesLayoutType texturedMesh$IndicesLayoutType) {
        copyOnWrite();
        TexturedMesh.setIndicesLayoutType((TexturedMesh) this.instance, texturedMesh$IndicesLayoutType);
        return this;
    }

    /**
     * Sets presence bit 4 alongside texture_.
     */
    public final TexturedMesh$Builder setTexture(CinematicImage cinematicImage) {
        copyOnWrite();
        TexturedMesh.setTexture((TexturedMesh) this.instance, cinematicImage);
        return this;
    }

    public final TexturedMesh$Builder setVerticesLayoutType(TexturedMesh$VerticesLayoutType texturedMesh$VerticesLayoutType) {
        copyOnWrite();
        TexturedMesh.setVerticesLayoutType((TexturedMesh) this.instance, texturedMesh$VerticesLayoutType);
        return this;
    }

    /**
     * A stored number that forNumber does not know reads back as INDICES_LAYOUT_UNDEFINED.
     */
    public final TexturedMesh$IndicesLayoutType getIndicesLayoutType() {
        return ((TexturedMesh) this.instance).getIndicesLayoutType();
    }

    /**
     * When no texture was set, this returns the CinematicImage default instance, not null.
     */
    public final CinematicImage getTexture() {
        return ((TexturedMesh) this.instance).getTexture();
    }

    public final TexturedMesh$VerticesLayoutType getVerticesLayoutType() {
        return ((TexturedMesh) this.instance).getVerticesLayoutType();
    }

    public TexturedMesh$Builder(TexturedMesh lite) {
        super(lite);
    }
}
