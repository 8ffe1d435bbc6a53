package com.google.android.apps.ai.icons.catsmile.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The prefab's toggle block. No field of it is read on this side, so it carries only the size
 * header that every block of the Prefab layout starts with; a larger block from the sender is
 * skipped to its declared end.
 */
public final class PrefabToggle implements Parcelable {
    public static final Parcelable.Creator<PrefabToggle> CREATOR = new Parcelable.Creator<PrefabToggle>() {
        @Override
        public PrefabToggle createFromParcel(Parcel parcel) {
            PrefabTips.skipBlock(parcel);
            return new PrefabToggle();
        }

        @Override
        public PrefabToggle[] newArray(int size) {
            return new PrefabToggle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The size includes the header int itself.
        parcel.writeInt(4);
    }
}
