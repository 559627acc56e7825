package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzf;

public final class ByteArrayPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ByteSequence noValue = null;
        byte[] firstBytes = null;
        byte[] secondBytes = null;
        int end = ParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    firstBytes = ParcelReader.createByteArray(parcel, header);
                    break;
                case 2:
                    secondBytes = ParcelReader.createByteArray(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzf(firstBytes == null ? null : ByteSequence.copyOf(firstBytes, 0, firstBytes.length), secondBytes != null ? ByteSequence.copyOf(secondBytes, 0, secondBytes.length) : noValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzf[i];
    }
}
