/*
 * Value type pairing a pending and a downloaded file group, with equals, hashCode and toString
 * based on both fields; either field may be null.
 */
package com.google.android.libraries.mobiledatadownload.internal.collect;

import com.google.mobiledatadownload.internal.MetadataProto$DataFileGroupInternal;

public final class AutoValue_GroupPair {
    public MetadataProto$DataFileGroupInternal downloadedGroup;
    public MetadataProto$DataFileGroupInternal pendingGroup;

    /**
     * Two pairs are equal only when both pendingGroup and downloadedGroup match, where two nulls
     * count as equal and a null never equals a non-null. pendingGroup is compared first, and a
     * mismatch there returns false without looking at downloadedGroup.
     */
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof AutoValue_GroupPair) {
            AutoValue_GroupPair other = (AutoValue_GroupPair) obj;
            MetadataProto$DataFileGroupInternal pendingGroup = this.pendingGroup;
            MetadataProto$DataFileGroupInternal otherPendingGroup = other.pendingGroup;
            if (pendingGroup == null ? otherPendingGroup == null : pendingGroup.equals(otherPendingGroup)) {
                MetadataProto$DataFileGroupInternal downloadedGroup = this.downloadedGroup;
                MetadataProto$DataFileGroupInternal otherDownloadedGroup = other.downloadedGroup;
                if (downloadedGroup != null) {
                    z = downloadedGroup.equals(otherDownloadedGroup);
                } else if (otherDownloadedGroup != null) {
                    z = false;
                }
                if (z) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Computes ((h(pending) ^ 1000003) * 1000003) ^ h(downloaded), using 0 for a null field, so
     * equal pairs get equal hashes. With both fields null: 1000003 * 1000003 = 1000006000009 wraps
     * in int arithmetic to -721379959, then ^ 0 leaves -721379959.
     */
    public final int hashCode() {
        MetadataProto$DataFileGroupInternal pendingGroup = this.pendingGroup;
        int hashCode = pendingGroup == null ? 0 : pendingGroup.hashCode();
        MetadataProto$DataFileGroupInternal downloadedGroup = this.downloadedGroup;
        return ((hashCode ^ 1000003) * 1000003) ^ (downloadedGroup != null ? downloadedGroup.hashCode() : 0);
    }

    /**
     * String.valueOf prints a null group as "null" instead of throwing.
     */
    public final String toString() {
        return "GroupPair{pendingGroup=" + String.valueOf(this.pendingGroup) + ", downloadedGroup=" + String.valueOf(this.downloadedGroup) + "}";
    }
}
