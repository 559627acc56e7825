/*
 * Rebuilds a zzv from a SafeParcel, reading fields 1 and 2 as strings and field 3 as a boolean,
 * and skipping fields with any other id. The constructor takes field 1, then field 2, then the
 * flag.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.internal.zzv;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class UserInfoParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzv[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.readHeader(parcel);
        // Absent fields stay null or false.
        String firstValue = null;
        boolean flag = false;
        String secondValue = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readFieldHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                firstValue = SafeParcelReader.readString(parcel, header);
            } else if (fieldId == 2) {
                secondValue = SafeParcelReader.readString(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipField(parcel, header);
            } else {
                flag = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Validates that reading stopped at the end the header declared before the object is
        // built.
        SafeParcelReader.finishHeader(parcel, end);
        return new zzv(firstValue, secondValue, flag);
    }
}
