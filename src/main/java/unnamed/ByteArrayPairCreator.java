/*
 * Rebuilds a zzf object from a safe-parcel encoded Parcel by reading two optional byte-array
 * fields and wrapping each one in a ByteSequence. Field id 1 fills the first array and id 2 fills
 * the second. Any other id is skipped, so extra fields do not break reading.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzf;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ByteArrayPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ByteSequence noValue = null;
        byte[] firstBytes = null;
        byte[] secondBytes = null;
        // validateObjectHeader returns this object's end position, and the loop reads field
        // headers until it gets there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstBytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 2:
                    secondBytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reading must stop exactly at the object's end before the result is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A missing field stays null; noValue is also null, so both arguments become null when
        // their array is absent.
        return new zzf(firstBytes == null ? null : ByteSequence.copyOf(firstBytes, 0, firstBytes.length), secondBytes != null ? ByteSequence.copyOf(secondBytes, 0, secondBytes.length) : noValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzf[i];
    }
}
