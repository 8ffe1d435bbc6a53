/*
 * Pairs a file with the modification time read from disk when the instance is built, so two
 * instances for the same path are unequal once the file changed between their constructions.
 * Equality and hashing use both values.
 */
package com.google.android.apps.photoshuffle.shared.model;

import java.io.File;

public final class CachedThumbnail {
    public final File file;
    public final long lastModified;

    /**
     * The time is read once here and never refreshed; a missing file reads as 0.
     */
    public CachedThumbnail(File file) {
        long lastModified = file.lastModified();
        file.getClass();
        this.file = file;
        this.lastModified = lastModified;
    }

    public final boolean equals(Object obj) {
        boolean z = true;
        if (this != obj) {
            if (obj instanceof CachedThumbnail) {
                CachedThumbnail cachedThumbnail = (CachedThumbnail) obj;
                if (this.file.equals(cachedThumbnail.file) && this.lastModified == cachedThumbnail.lastModified) {
                    return z;
                }
            }
            z = false;
        }
        return z;
    }

    public final int hashCode() {
        // Combines the path hash times 31 with the time's hash, matching the two fields equals
        // compares.
        return Long.hashCode(this.lastModified) + (this.file.hashCode() * 31);
    }

    public final String toString() {
        return "CachedThumbnail(file=" + this.file + ", lastModified=" + this.lastModified + ")";
    }
}
