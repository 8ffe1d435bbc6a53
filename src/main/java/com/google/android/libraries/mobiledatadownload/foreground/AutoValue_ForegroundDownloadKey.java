/*
 * Builds a download key for a file group from a SHA-256 hash of the group name. The resulting hex
 * string is the only state, and equality, hashing and the string form all derive from it.
 */
package com.google.android.libraries.mobiledatadownload.foreground;

import com.google.common.base.Optional;
import com.google.common.hash.Hasher;
import com.google.common.hash.Hashing;

import java.lang.invoke.VarHandle;

public final class AutoValue_ForegroundDownloadKey {
  public String key;

  public static AutoValue_ForegroundDownloadKey ofFileGroup(String groupName, Optional accountName, Optional variantId) {
    // The key is the SHA-256 hash of the group name.
    Hasher hasher = Hashing.sha256().newHasher();
    hasher.putUnencodedChars(groupName);
    // These calls only null-check the account and variant: getClass throws NullPointerException on
    // null. Neither value enters the hash, so keys differ only by group name.
    accountName.getClass();
    variantId.getClass();
    String var = hasher.hash().toString();
    AutoValue_ForegroundDownloadKey newEntry = new AutoValue_ForegroundDownloadKey();
    newEntry.key = var;
    // Orders the write of key before the object is returned, so another thread that receives the
    // reference sees the field set.
    VarHandle.storeStoreFence();
    return newEntry;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof AutoValue_ForegroundDownloadKey)) {
      return false;
    }
    AutoValue_ForegroundDownloadKey as = (AutoValue_ForegroundDownloadKey) obj;
    ForegroundDownloadKey$Kind kind = ForegroundDownloadKey$Kind.FILE_GROUP;
    // Both sides are FILE_GROUP, so the result turns on the key strings.
    return kind.equals(kind) && this.key.equals(as.key);
  }

  @Override
  public final int hashCode() {
    // Uses the 1000003 multiply-and-xor scheme over the fixed kind and the key, so keys with equal
    // strings give equal hashes, as equals requires.
    return (((ForegroundDownloadKey$Kind.FILE_GROUP.hashCode() ^ 1000003) * 1000003) ^ this.key.hashCode());
  }

  @Override
  public final String toString() {
    return this.key;
  }
}
