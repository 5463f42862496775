/*
 * Rebuilds a zzag from a SafeParcel-encoded Parcel by reading two strings and a
 * PhoneMultiFactorInfo list by field id. It also allocates zzag arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.internal.zzag;

import java.util.ArrayList;

public final class MultiFactorInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstString = null;
        String secondString = null;
        ArrayList phoneInfos = null;
        // Fields may arrive in any order. Ids 1 and 2 fill the strings, id 3 fills the list, and
        // other ids are skipped. Absent fields stay null, and a repeated id keeps its last value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                        continue;
                    }
                    phoneInfos = SafeParcelReader.createTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
                    continue;
                }
                secondString = SafeParcelReader.createString(parcel, header);
                continue;
            }
            firstString = SafeParcelReader.createString(parcel, header);
        }
        // Throws if reading stopped anywhere other than the object's declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzag(firstString, secondString, phoneInfos);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzag[size];
    }
}
