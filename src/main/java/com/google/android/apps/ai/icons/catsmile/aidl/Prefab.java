/*
 * Parcelable record for a prefab entry with text fields, an enabled flag and nested toggle and
 * tips objects. writeToParcel writes a size header and then each field in the order Prefab$1 reads
 * them back.
 */
package com.google.android.apps.ai.icons.catsmile.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public final class Prefab implements Parcelable {
    public static final Parcelable.Creator<Prefab> CREATOR = new Prefab$1();
    public String description;
    public boolean enabled;
    public String iconUri;
    public String id;
    public PrefabTips tips;
    public String title;
    public PrefabToggle toggle;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int startPos = parcel.dataPosition();
        // Placeholder for the size header, patched once the body is written.
        parcel.writeInt(0);
        parcel.writeString(this.id);
        parcel.writeString(this.iconUri);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeBoolean(this.enabled);
        // writeTypedObject also records whether the value is null, so a missing toggle or tips
        // reads back as null.
        parcel.writeTypedObject(this.toggle, flags);
        parcel.writeTypedObject(this.tips, flags);
        int endPos = parcel.dataPosition();
        parcel.setDataPosition(startPos);
        // The size spans the header and body; starting at 100 and ending at 160 stores 60, which
        // the reader adds to its start.
        parcel.writeInt(endPos - startPos);
        // Restores the position to the end so later writes follow this record.
        parcel.setDataPosition(endPos);
    }
}
