package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode.zzq;

public final class ZzqCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String text = null;
        int number = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 2) {
                number = ParcelReader.readInt(parcel, header);
            } else if (fieldId != 3) {
                ParcelReader.skipField(parcel, header);
            } else {
                text = ParcelReader.createString(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzq(number, text);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzq[size];
    }
}
