/*
 * Feeds values into a MessageDigest and returns a HashCode$BytesHashCode of the digest's first
 * `bytes` bytes. The hasher is single-use: hash() sets done, and any later update or hash fails
 * checkState. Each value is written into an 8-byte little-endian scratch buffer, and update(n)
 * passes the first n bytes to the digest and then clears the buffer.
 */
package com.google.common.hash;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Arrays;

public final class MessageDigestHashFunction$MessageDigestHasher {
    public final int bytes;
    public final ByteBuffer scratch = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
    public final MessageDigest digest;
    public boolean done;

    public MessageDigestHashFunction$MessageDigestHasher(MessageDigest messageDigest, int i) {
        this.digest = messageDigest;
        this.bytes = i;
    }

    public final HashCode$BytesHashCode hash() {
        Preconditions.checkState("Cannot re-use a Hasher after calling hash() on it", done ^ true);
        done = true;
        // When the requested length equals the digest's full length, the digest is used as-is.
        // Otherwise it is cut with copyOf; for example, a 32-byte digest with bytes=16 keeps the
        // first 16 bytes.
        if (this.bytes == this.digest.getDigestLength()) {
            return new HashCode$BytesHashCode(this.digest.digest());
        }
        return new HashCode$BytesHashCode(Arrays.copyOf(this.digest.digest(), this.bytes));
    }

    public final void putUnencodedChars(CharSequence charSequence) {
        for (int i = 0; i < charSequence.length(); i++) {
            // Each char goes in as two little-endian bytes with no charset encoding, so 'A'
            // contributes 0x41 then 0x00.
            this.scratch.putChar(charSequence.charAt(i));
            update(2);
        }
    }

    /**
     * Precondition: exactly i bytes have been written to scratch starting at position 0.
     */
    public final void update(int i) {
        try {
            byte[] array = this.scratch.array();
            Preconditions.checkState("Cannot re-use a Hasher after calling hash() on it", this.done ^ true);
            this.digest.update(array, 0, i);
        } finally {
            // Clearing in finally resets the buffer position even when checkState throws, so the
            // next put starts at index 0 again.
            this.scratch.clear();
        }
    }
}
