/*
 * Rebuilds a zzxz from a SafeParcel-encoded Parcel by reading up to two string fields by id. It
 * also allocates zzxz arrays for Parcelable array creation.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode.zzxz;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BarcodeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position bounds the field loop, so reading stops at this object's data
        // and never reads past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String second = null;
        String first = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Fields may arrive in any order: id 1 becomes the first constructor argument and id 2
            // the second. Any other id is skipped rather than failing, and an absent field stays
            // null.
            if (fieldId == 1) {
                first = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                second = SafeParcelReader.createString(parcel, header);
            }
        }
        // Fails if the read position does not land exactly on the end of the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzxz(first, second);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzxz[i];
    }
}
