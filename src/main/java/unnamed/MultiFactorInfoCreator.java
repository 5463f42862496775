package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.internal.zzag;

import java.util.ArrayList;

public final class MultiFactorInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String firstString = null;
        String secondString = null;
        ArrayList phoneInfos = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        ParcelReader.skipField(parcel, header);
                        continue;
                    }
                    phoneInfos = ParcelReader.createTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
                    continue;
                }
                secondString = ParcelReader.createString(parcel, header);
                continue;
            }
            firstString = ParcelReader.createString(parcel, header);
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzag(firstString, secondString, phoneInfos);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzag[i];
    }
}
