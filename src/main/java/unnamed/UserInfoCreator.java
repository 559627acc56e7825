/*
 * Rebuilds a zzz object from a SafeParcelable-encoded Parcel by reading tagged fields up to the
 * object's end position and ignoring unknown ones. newArray supplies typed arrays for the
 * Parcelable framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.internal.zzz;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class UserInfoCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the end position of this object's data; it bounds the loop and is
        // checked again by finishObject.
        int validateObjectHeader = SafeParcelReader.readObjectStart(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        // Fields absent from the parcel keep these defaults: null for strings and false for the
        // flag.
        boolean z = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int header = SafeParcelReader.readFieldHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    str = SafeParcelReader.readString(parcel, header);
                    break;
                case 2:
                    str2 = SafeParcelReader.readString(parcel, header);
                    break;
                case 3:
                    str3 = SafeParcelReader.readString(parcel, header);
                    break;
                case 4:
                    str4 = SafeParcelReader.readString(parcel, header);
                    break;
                case 5:
                    str5 = SafeParcelReader.readString(parcel, header);
                    break;
                case 6:
                    str6 = SafeParcelReader.readString(parcel, header);
                    break;
                case 7:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    str7 = SafeParcelReader.readString(parcel, header);
                    break;
                // Unknown field ids are skipped by their encoded length, so parcels carrying extra
                // fields still read correctly.
                default:
                    SafeParcelReader.skipField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.finishObject(parcel, validateObjectHeader);
        // Constructor order differs from field ids: fields 5, 4 and 3 go into the third, fourth
        // and fifth places, and field 8 comes after the boolean.
        return new zzz(str, str2, str5, str4, str3, str6, z, str7);
    }

    public final Object[] newArray(int i) {
        return new zzz[i];
    }
}
