package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Each mutator calls copyOnWrite() before changing the instance, so a message already returned by
 * build() is never altered by later builder calls.
 */
public final class TexturedMesh$Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void addAllIndices(Iterable iterable) {
        copyOnWrite();
        TexturedMesh.addAllIndices((TexturedMesh) this.instance, iterable);
    }

    public final void addAllVertices(Iterable iterable) {
        copyOnWrite();
        TexturedMesh.addAllVertices((TexturedMesh) this.instance, iterable);
    }

    public final void setIndicesLayoutType(TexturedMesh$IndicesLayoutType texturedMesh$IndicesLayoutType) {
        copyOnWrite();
        TexturedMesh.setIndicesLayoutType((TexturedMesh) this.instance, texturedMesh$IndicesLayoutType);
    }

    public final void setTexture(CinematicImage cinematicImage) {
        // The texture reference is stored as given and its presence bit set; getTexture()
        // substitutes the default instance only while this field is null.
        copyOnWrite();
        TexturedMesh.setTexture((TexturedMesh) this.instance, cinematicImage);
    }

    public final void setVerticesLayoutType(TexturedMesh$VerticesLayoutType texturedMesh$VerticesLayoutType) {
        copyOnWrite();
        TexturedMesh.setVerticesLayoutType((TexturedMesh) this.instance, texturedMesh$VerticesLayoutType);
    }

    public TexturedMesh$Builder(GeneratedMessageLite lite) {
        super(lite);
    }
}
