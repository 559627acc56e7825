/*
 * Rebuilds a zzom from a safe-parcel. It reads field headers up to the end offset, stores fields 1
 * to 7 by id with a typed reader for each, and skips other ids. It then verifies that reading
 * stopped exactly at the end. newArray returns typed zzom arrays.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzom;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MeasurementCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateHeader(parcel);
        byte[] bytes = null;
        String stringField3 = null;
        Bundle bundle = null;
        String stringField7 = null;
        // Defaults used when a field is missing: 0 for the two longs and the int, and null for the
        // byte array, strings and bundle.
        long longField1 = 0;
        long longField6 = 0;
        int intField5 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Ids may come in any order, and if an id repeats, the later value overwrites the
            // earlier one.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    longField1 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 5:
                    intField5 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    longField6 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    stringField7 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped using the length in their header, so extra fields do
                    // not break parsing.
                    SafeParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd throws if the position is not exactly at end, so a wrong field length is
        // reported here.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor arguments follow field ids 1 through 7 in order.
        return new zzom(longField1, bytes, stringField3, bundle, intField5, longField6, stringField7);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzom[size];
    }
}
