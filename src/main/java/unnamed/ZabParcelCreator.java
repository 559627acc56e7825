package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zab;

public final class ZabParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int beginHeader = ParcelReader.beginHeader(parcel);
        int field1 = 0;
        int field4 = 0;
        boolean field5 = false;
        long field3 = 0;
        String field2 = null;
        while (parcel.dataPosition() < beginHeader) {
            int readFieldHeader = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.fieldId(readFieldHeader);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            if (fieldId != 5) {
                                ParcelReader.skipField(parcel, readFieldHeader);
                            } else {
                                field5 = ParcelReader.readBoolean(parcel, readFieldHeader);
                            }
                        } else {
                            field4 = ParcelReader.readInt(parcel, readFieldHeader);
                        }
                    } else {
                        field3 = ParcelReader.readLong(parcel, readFieldHeader);
                    }
                } else {
                    field2 = ParcelReader.readString(parcel, readFieldHeader);
                }
            } else {
                field1 = ParcelReader.readInt(parcel, readFieldHeader);
            }
        }
        ParcelReader.endHeader(parcel, beginHeader);
        return new zab(field1, field2, field3, field4, field5);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zab[size];
    }
}
