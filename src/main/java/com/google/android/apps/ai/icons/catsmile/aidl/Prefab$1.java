/*
 * Rebuilds a Prefab from a size-prefixed parcel record written by Prefab.writeToParcel. It reads
 * the total size, then reads fields in write order only while the position stays inside that size,
 * so a shorter record leaves later fields at their defaults. The finally block then jumps to the
 * record's end, which skips any trailing fields this reader does not know.
 */
package com.google.android.apps.ai.icons.catsmile.aidl;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class Prefab$1 implements Parcelable.Creator<Prefab> {
    @Override
    public final Prefab createFromParcel(Parcel parcel) {
        Prefab out = new Prefab();
        // Stays false when the record ends before the boolean field.
        out.enabled = false;
        int startPos = parcel.dataPosition();
        // The size counts from startPos and includes this 4-byte int, so anything below 4 cannot
        // be a valid record.
        int size = parcel.readInt();
        try {
            if (size < 4) {
                throw new BadParcelableException("Parcelable too small");
            }
            // Fields are read only while they lie within the declared size.
            if (parcel.dataPosition() - startPos < size) {
                out.id = parcel.readString();
                if (parcel.dataPosition() - startPos < size) {
                    out.iconUri = parcel.readString();
                    if (parcel.dataPosition() - startPos < size) {
                        out.title = parcel.readString();
                        if (parcel.dataPosition() - startPos < size) {
                            out.description = parcel.readString();
                            if (parcel.dataPosition() - startPos < size) {
                                out.enabled = parcel.readBoolean();
                                if (parcel.dataPosition() - startPos < size) {
                                    out.toggle = parcel.readTypedObject(PrefabToggle.CREATOR);
                                    if (parcel.dataPosition() - startPos < size) {
                                        out.tips = parcel.readTypedObject(PrefabTips.CREATOR);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return out;
        } finally {
            // Rejects a start plus size that would pass Integer.MAX_VALUE, so the seek below never
            // wraps to a negative position.
            if (startPos > Integer.MAX_VALUE - size) {
                throw new BadParcelableException("Overflow in the size of parcelable");
            }
            // Seeks to the record end whatever was read; with startPos 100 and size 60 the next
            // read starts at 160.
            parcel.setDataPosition(startPos + size);
        }
    }

    @Override
    public final Prefab[] newArray(int size) {
        return new Prefab[size];
    }
}
