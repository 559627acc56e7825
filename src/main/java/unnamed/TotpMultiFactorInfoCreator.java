/*
 * Reads a TotpMultiFactorInfo from a SafeParcel-encoded Parcel by walking tagged fields up to the
 * object's end, keeping known fields and skipping the rest.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzaih;
import com.google.firebase.auth.TotpMultiFactorInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TotpMultiFactorInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String displayName = null;
        long enrollmentTimestamp = 0;
        zzaih totpInfo = null;
        // validateObjectHeader returns the end position of this object, and the loop reads only up
        // to it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String uid = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Field 1 is uid, 2 the display name, 3 the enrollment timestamp and 4 the nested TOTP
            // info. An absent field keeps null or 0.
            if (fieldId == 1) {
                uid = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 2) {
                displayName = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                enrollmentTimestamp = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId != 4) {
                // Unknown field ids are skipped, so extra fields do not stop parsing.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                totpInfo = (zzaih) SafeParcelReader.createParcelable(parcel, header, zzaih.CREATOR);
            }
        }
        // Throws if reading stopped anywhere other than end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TotpMultiFactorInfo(uid, displayName, enrollmentTimestamp, totpInfo);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a typed TotpMultiFactorInfo[] of length i, filled with nulls.
        return new TotpMultiFactorInfo[i];
    }
}
