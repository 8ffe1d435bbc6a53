/*
 * Holds one of three download states for a group in a single untyped field, with a byte tag
 * telling which type it holds. getKind maps the tag to an enum. The typed accessors cast the
 * field, or throw UnsupportedOperationException carrying the kind name when the tag does not
 * match. equals and hashCode compare kinds and then delegate to the held value.
 */
package com.google.android.libraries.mobiledatadownload.internal;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mobiledatadownload.ClientConfigProto$ClientFileGroup;
import com.google.mobiledatadownload.internal.MetadataProto$DataFileGroupInternal;
import com.google.protobuf.GeneratedMessageLite;

public final class DownloadGroupState$ImplPendingGroup {
  public Object pendingGroup;
  // 0: pending group, 1: downloaded group, otherwise: in-progress future.
  public final byte classId;

  /**
   * The tag is fixed here, and pendingGroup must afterwards be set to a value of the matching
   * type. Every accessor, equals and hashCode cast it without checking.
   */
  public DownloadGroupState$ImplPendingGroup(byte classId) {
    this.classId = classId;
  }

  public final ClientConfigProto$ClientFileGroup downloadedGroup() {
    switch (classId) {
      case 1:
        return (ClientConfigProto$ClientFileGroup) this.pendingGroup;
      default:
        throw new UnsupportedOperationException(getKind().toString());
    }
  }

  @Override
  public final boolean equals(Object o) {
    switch (classId) {
      case 0:
        if (o instanceof DownloadGroupState$ImplPendingGroup) {
          DownloadGroupState$ImplPendingGroup group = (DownloadGroupState$ImplPendingGroup) o;
          // Kinds are compared first, so a pending group never equals a downloaded group or a
          // future, whatever they hold.
          if (DownloadGroupState$Kind.PENDING_GROUP == group.getKind()) {
            GeneratedMessageLite pendingGroup = (MetadataProto$DataFileGroupInternal) this.pendingGroup;
            if (group.classId != 0) {
              throw new UnsupportedOperationException(group.getKind().toString());
            }
            return pendingGroup.equals((MetadataProto$DataFileGroupInternal) group.pendingGroup);
          }
        }
        return false;
      case 1:
        if (o instanceof DownloadGroupState$ImplPendingGroup) {
          DownloadGroupState$ImplPendingGroup group = (DownloadGroupState$ImplPendingGroup) o;
          // The && evaluates downloadedGroup on the other object only after its kind is known to
          // be DOWNLOADED_GROUP, so that call cannot throw here.
          return DownloadGroupState$Kind.DOWNLOADED_GROUP == group.getKind()
              && ((ClientConfigProto$ClientFileGroup) this.pendingGroup).equals(group.downloadedGroup());
        }
        return false;
      default:
        if (o instanceof DownloadGroupState$ImplPendingGroup) {
          DownloadGroupState$ImplPendingGroup group = (DownloadGroupState$ImplPendingGroup) o;
          return DownloadGroupState$Kind.IN_PROGRESS_FUTURE == group.getKind()
              && ((ListenableFuture) this.pendingGroup).equals(group.inProgressFuture());
        }
        return false;
    }
  }

  public final DownloadGroupState$Kind getKind() {
    int i = classId;
    switch (i) {
      case 0:
        return DownloadGroupState$Kind.PENDING_GROUP;
      case 1:
        return DownloadGroupState$Kind.DOWNLOADED_GROUP;
      default:
        return DownloadGroupState$Kind.IN_PROGRESS_FUTURE;
    }
  }

  @Override
  public final int hashCode() {
    Object obj;
    // Each case hashes only the held value, without the tag, so wrappers that are equal under
    // equals hash alike.
    switch (classId) {
      case 0:
        obj = this.pendingGroup;
        return ((MetadataProto$DataFileGroupInternal) obj).hashCode();
      case 1:
        obj = this.pendingGroup;
        return ((ClientConfigProto$ClientFileGroup) obj).hashCode();
      default:
        obj = this.pendingGroup;
        return ((ListenableFuture) obj).hashCode();
    }
  }

  public final ListenableFuture inProgressFuture() {
    switch (classId) {
      // Only tag 2 returns the future; any other tag throws with its kind name.
      case 2:
        return (ListenableFuture) this.pendingGroup;
      default:
        throw new UnsupportedOperationException(getKind().toString());
    }
  }
}
