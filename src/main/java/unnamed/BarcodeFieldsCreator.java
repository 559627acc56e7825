/*
 * Rebuilds a zzxt from a parcel written in the safe-parcel layout. It reads the object header to
 * learn where this object's data ends, then reads field headers until that position. Ids 1 to 14
 * are each read as a string, and any other id is skipped. Fields that are absent from the parcel
 * stay null, so a writer that omits some ids still yields an object. newArray provides the typed
 * array that the Parcelable creator contract requires.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode.zzxt;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BarcodeFieldsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position where this object's data stops; the loop compares against it
        // rather than the parcel size so data after this object is left for its own reader.
        final int end = SafeParcelReader.beginObjectHeader(parcel);

        // Each local holds the string for the field id with the same number and stays null when
        // that id never appears.
        String field1 = null;
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        String field9 = null;
        String field10 = null;
        String field11 = null;
        String field12 = null;
        String field13 = null;
        String field14 = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readFieldHeader(parcel);
            // The field id is taken from the header, and the same header is passed to the read or
            // skip call, which uses it to know the field's encoded length.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    field1 = SafeParcelReader.readString(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.readString(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.readString(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.readString(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.readString(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.readString(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.readString(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.readString(parcel, header);
                    break;
                case 9:
                    field9 = SafeParcelReader.readString(parcel, header);
                    break;
                case 10:
                    field10 = SafeParcelReader.readString(parcel, header);
                    break;
                case 11:
                    field11 = SafeParcelReader.readString(parcel, header);
                    break;
                case 12:
                    field12 = SafeParcelReader.readString(parcel, header);
                    break;
                case 13:
                    field13 = SafeParcelReader.readString(parcel, header);
                    break;
                case 14:
                    field14 = SafeParcelReader.readString(parcel, header);
                    break;
                // An unknown id is skipped by its encoded length, so a parcel with extra fields
                // still parses and the later fields are read correctly.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Closes the header read opened by beginObjectHeader, using the same end position.
        SafeParcelReader.finishObjectHeader(parcel, end);
        // Arguments are passed in field-id order, 1 through 14; reordering them would swap values
        // between fields.
        return new zzxt(field1, field2, field3, field4, field5, field6, field7, field8,
                field9, field10, field11, field12, field13, field14);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzxt[size];
    }
}
