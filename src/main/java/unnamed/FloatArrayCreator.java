/*
 * Rebuilds a zzbv from a SafeParcel-encoded Parcel. It reads field 1 as a float array and skips
 * every other field id until the end offset taken from the object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbv;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FloatArrayCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        float[] values = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // If field 1 is absent, null is passed to zzbv; if it is repeated, the last array
                // read wins.
                values = SafeParcelReader.createFloatArray(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzbv(values);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzbv[i];
    }
}
