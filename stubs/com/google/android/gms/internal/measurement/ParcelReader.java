// Stands in for Google's measurement internals (com.google.android.gms.internal.measurement, obfuscated there): parcel helpers.
package com.google.android.gms.internal.measurement;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelReader {
    private ParcelReader() {
    }

    /** Reads a parcelable written with a presence flag (0 = null). */
    public static Object readTypedObject(Parcel data, Parcelable.Creator creator) {
        return data.readInt() == 0 ? null : creator.createFromParcel(data);
    }

    /** Checks that nothing is left in the parcel. */
    public static void enforceNoDataAvail(Parcel data) {
        int left = data.dataAvail();
        if (left > 0)
            throw new android.os.BadParcelableException("Parcel data not fully consumed, unread size: " + left);
    }
}
