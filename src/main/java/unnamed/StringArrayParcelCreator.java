/*
 * Rebuilds a zzxp from a SafeParcel, reading field 1 as an int and field 2 as a string array.
 * Fields with any other id are skipped, so extra fields written by the sender do not break
 * reading.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode.zzxp;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringArrayParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzxp[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.readHeader(parcel);
        // Values kept when a field is absent: 0 for the int and null for the array.
        int code = 0;
        String[] values = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readFieldHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                code = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipField(parcel, header);
            } else {
                values = SafeParcelReader.readStringArray(parcel, header);
            }
        }
        // Validates that reading stopped at the end the header declared before the object is
        // built.
        SafeParcelReader.finishHeader(parcel, end);
        return new zzxp(code, values);
    }
}
