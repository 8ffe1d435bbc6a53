package com.google.android.apps.ai.icons.catsmile.aidl;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The prefab's tips block. No field of it is read on this side, so it carries only the size
 * header that every block of the Prefab layout starts with; a larger block from the sender is
 * skipped to its declared end.
 */
public final class PrefabTips implements Parcelable {
    public static final Parcelable.Creator<PrefabTips> CREATOR = new Parcelable.Creator<PrefabTips>() {
        @Override
        public PrefabTips createFromParcel(Parcel parcel) {
            skipBlock(parcel);
            return new PrefabTips();
        }

        @Override
        public PrefabTips[] newArray(int size) {
            return new PrefabTips[size];
        }
    };

    /** Skips a block of the Prefab layout: its size header, then to the declared end. */
    static void skipBlock(Parcel parcel) {
        int startPos = parcel.dataPosition();
        int size = parcel.readInt();
        if (size < 4) {
            throw new BadParcelableException("Parcelable too small");
        }
        if (startPos > Integer.MAX_VALUE - size) {
            throw new BadParcelableException("Overflow in the size of parcelable");
        }
        parcel.setDataPosition(startPos + size);
    }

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
