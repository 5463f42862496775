package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads and writes a nullable parcelable, marked by a leading 0 (null) or 1. */
public final class ParcelCodec {
    public static <T> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeTyped(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
