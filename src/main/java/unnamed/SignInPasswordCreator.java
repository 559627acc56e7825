/*
 * Rebuilds a SignInPassword from a SafeParcel-encoded Parcel. Fields are read until the end offset
 * from the object header: field 1 becomes the id, field 2 the password, and any other field is
 * skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInPasswordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String id = null;
        String password = null;
        // A missing field leaves its value null, and a repeated field id keeps the last value
        // read; ensureAtEnd then checks the read stopped exactly at end.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                id = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                password = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInPassword(id, password);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInPassword[i];
    }
}
