package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode.zzxz;

public final class BarcodeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String second = null;
        String first = null;
        // Reads tagged fields until reaching the end offset taken from the object header.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                first = ParcelReader.createString(parcel, header);
            } else if (fieldId != 2) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                second = ParcelReader.createString(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the end offset.
        ParcelReader.ensureAtEnd(parcel, end);
        // Fields that were absent reach the constructor as null.
        return new zzxz(first, second);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzxz[i];
    }
}
