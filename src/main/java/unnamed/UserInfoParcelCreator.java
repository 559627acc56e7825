package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.internal.zzv;

public final class UserInfoParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzv[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String firstValue = null;
        boolean flag = false;
        String secondValue = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                firstValue = ParcelReader.readString(parcel, header);
            } else if (fieldId == 2) {
                secondValue = ParcelReader.readString(parcel, header);
            } else if (fieldId != 3) {
                ParcelReader.skipField(parcel, header);
            } else {
                flag = ParcelReader.readBoolean(parcel, header);
            }
        }
        ParcelReader.finishHeader(parcel, end);
        return new zzv(firstValue, secondValue, flag);
    }
}
