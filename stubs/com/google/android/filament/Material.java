// Stand-in for Filament's Material (not served by any registry): keeps the compiled package it was
// built from and makes instances.
package com.google.android.filament;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class Material {
    private final byte[] payload;
    private final Engine engine;

    Material(Engine engine, byte[] payload) {
        this.engine = engine;
        this.payload = payload;
    }

    public static class Builder {
        private byte[] payload = new byte[0];

        public Builder payload(Buffer buffer, int size) {
            ByteBuffer bytes = ((ByteBuffer) buffer).duplicate();
            payload = new byte[size];
            bytes.get(payload, 0, size);
            return this;
        }

        public Material build(Engine engine) {
            return engine.track(new Material(engine, payload));
        }
    }

    public int getPayloadSize() {
        return payload.length;
    }

    public MaterialInstance createInstance() {
        return engine.track(new MaterialInstance(this));
    }
}
