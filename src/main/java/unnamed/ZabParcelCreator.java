/*
 * Rebuilds a zab object from a SafeParcel-format Parcel. It reads five fields by id up to the end
 * position given by the header, then passes them to the zab constructor; newArray gives typed
 * arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zab;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ZabParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int beginHeader = SafeParcelReader.beginHeader(parcel);
        int field1 = 0;
        int field4 = 0;
        boolean field5 = false;
        long field3 = 0;
        String field2 = null;
        // Fields absent from the parcel keep their defaults, and a repeated id keeps its last
        // value.
        while (parcel.dataPosition() < beginHeader) {
            int readFieldHeader = SafeParcelReader.readFieldHeader(parcel);
            int fieldId = SafeParcelReader.fieldId(readFieldHeader);
            // The nested ifs act as a switch on the id: 1 int, 2 string, 3 long, 4 int, 5 boolean;
            // any other id is skipped by its size.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            if (fieldId != 5) {
                                SafeParcelReader.skipField(parcel, readFieldHeader);
                            } else {
                                field5 = SafeParcelReader.readBoolean(parcel, readFieldHeader);
                            }
                        } else {
                            field4 = SafeParcelReader.readInt(parcel, readFieldHeader);
                        }
                    } else {
                        field3 = SafeParcelReader.readLong(parcel, readFieldHeader);
                    }
                } else {
                    field2 = SafeParcelReader.readString(parcel, readFieldHeader);
                }
            } else {
                field1 = SafeParcelReader.readInt(parcel, readFieldHeader);
            }
        }
        // Fails unless reading stopped exactly at the header's end position.
        SafeParcelReader.endHeader(parcel, beginHeader);
        // Argument order follows the ids 1 to 5, not the order in which the locals are declared.
        return new zab(field1, field2, field3, field4, field5);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zab[size];
    }
}
