/*
 * Rebuilds a zzan object from a Parcel written in the SafeParcel format. It reads eight fields by
 * id, in whatever order they arrive, then passes them positionally to the zzan constructor;
 * newArray supplies typed arrays for the Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzan;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BarcodeParcelCreator2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // beginHeader reads the object header and returns the parcel position where this object's
        // data ends, and the loop below stops there.
        int beginHeader = SafeParcelReader.beginHeader(parcel);
        String field8 = null;
        int field1 = 0;
        int field2 = 0;
        int field3 = 0;
        int field4 = 0;
        int field5 = 0;
        int field6 = 0;
        // Fields missing from the parcel keep these defaults (0, false, null), so a parcel that
        // omits a field still yields an object.
        boolean field7 = false;
        while (parcel.dataPosition() < beginHeader) {
            int readFieldHeader = SafeParcelReader.readFieldHeader(parcel);
            switch (SafeParcelReader.fieldId(readFieldHeader)) {
                case 1:
                    field1 = SafeParcelReader.readInt(parcel, readFieldHeader);
                    break;
                case 2:
                    field2 = SafeParcelReader.readInt(parcel, readFieldHeader);
                    break;
                case 3:
                    field3 = SafeParcelReader.readInt(parcel, readFieldHeader);
                    break;
                case 4:
                    field4 = SafeParcelReader.readInt(parcel, readFieldHeader);
                    break;
                case 5:
                    field5 = SafeParcelReader.readInt(parcel, readFieldHeader);
                    break;
                case 6:
                    field6 = SafeParcelReader.readInt(parcel, readFieldHeader);
                    break;
                case 7:
                    field7 = SafeParcelReader.readBoolean(parcel, readFieldHeader);
                    break;
                case 8:
                    field8 = SafeParcelReader.readString(parcel, readFieldHeader);
                    break;
                default:
                    // Unknown ids are skipped using the size in their header rather than failing
                    // the whole read.
                    SafeParcelReader.skipField(parcel, readFieldHeader);
                    break;
            }
        }
        // Fails unless reading stopped exactly at the end position that beginHeader returned.
        SafeParcelReader.endHeader(parcel, beginHeader);
        // Arguments follow field ids 1 to 8, and a repeated id keeps its last value.
        return new zzan(field1, field2, field3, field4, field5, field6, field7, field8);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzan[size];
    }
}
