/*
 * Reads a U2F SignResponseData from a Parcel by walking tagged fields up to an end position and
 * passing the collected values to its constructor; newArray supplies typed arrays for the
 * Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.SignResponseData;

public final class SignResponseDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = oqh.M(parcel);
        byte[] bytesField2 = null;
        String stringField3 = null;
        byte[] bytesField4 = null;
        byte[] bytesField5 = null;
        while (parcel.dataPosition() < end) {
            int header = oqh.D(parcel);
            int fieldId = oqh.w(header);
            // Field ids 2, 4 and 5 are read with oqh.g, and id 3 with oqh.q; any other id goes to
            // oqh.L, and fields never seen stay null.
            if (fieldId == 2) {
                bytesField2 = oqh.g(parcel, header);
            } else if (fieldId == 3) {
                stringField3 = oqh.q(parcel, header);
            } else if (fieldId == 4) {
                bytesField4 = oqh.g(parcel, header);
            } else if (fieldId != 5) {
                oqh.L(parcel, header);
            } else {
                bytesField5 = oqh.g(parcel, header);
            }
        }
        oqh.v(parcel, end);
        return new SignResponseData(bytesField2, stringField3, bytesField4, bytesField5);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignResponseData[i];
    }
}
