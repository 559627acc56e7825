package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;

public final class DeviceMetaDataCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Fields are read until the object end. Fields that never appear keep their defaults of 0
		// or false.
		int start = ParcelReader.readObjectEnd(parcel);
		int i = 0;
		long j = 0;
		boolean flag4 = false;
		boolean flag2 = false;
		while (parcel.dataPosition() < start) {
			int header = ParcelReader.readHeader(parcel);
			switch (ParcelReader.getFieldId(header)) {
				case 1:
					i = ParcelReader.readInt(parcel, header);
					break;
				case 2:
					flag2 = ParcelReader.readBoolean(parcel, header);
					break;
				case 3:
					j = ParcelReader.readLong(parcel, header);
					break;
				case 4:
					flag4 = ParcelReader.readBoolean(parcel, header);
					break;
				default:
					// Unknown field ids are skipped, so parcels with extra fields still load.
					ParcelReader.skipField(parcel, header);
					break;
			}
		}
		// Fails if reading did not stop exactly at the object end.
		ParcelReader.checkAtEnd(parcel, start);
		return new DeviceMetaData(i, flag2, j, flag4);
	}

	@Override
	public final Object[] newArray(int i) {
		return new DeviceMetaData[i];
	}
}
