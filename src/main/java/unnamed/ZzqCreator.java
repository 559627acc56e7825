/*
 * Rebuilds a zzq from a safe-parcel. It reads headers up to the end offset, takes int field 2 and
 * string field 3, skips every other id, and then checks the end position. newArray returns typed
 * zzq arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode.zzq;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ZzqCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateHeader(parcel);
        String text = null;
        // Defaults when absent: number 0 and text null.
        int number = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                number = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipField(parcel, header);
            } else {
                text = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes the int first, then the string.
        return new zzq(number, text);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzq[size];
    }
}
