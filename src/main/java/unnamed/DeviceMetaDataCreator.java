/*
 * Rebuilds DeviceMetaData from a safe-parcel encoding by reading field headers until the object's
 * end position. Fields 1 to 4 fill an int, a boolean, a long and a boolean, and any other id is
 * skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DeviceMetaDataCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Position just past this object's payload; the loop stops there.
		int start = SafeParcelReader.readObjectEnd(parcel);
		int i = 0;
		long j = 0;
		boolean flag4 = false;
		boolean flag2 = false;
		while (parcel.dataPosition() < start) {
			int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header)) {
				case 1:
					i = SafeParcelReader.readInt(parcel, header);
					break;
				case 2:
					flag2 = SafeParcelReader.readBoolean(parcel, header);
					break;
				case 3:
					j = SafeParcelReader.readLong(parcel, header);
					break;
				case 4:
					flag4 = SafeParcelReader.readBoolean(parcel, header);
					break;
				default:
					SafeParcelReader.skipField(parcel, header);
					break;
			}
		}
		// Confirms that reading ended exactly at the end position.
		SafeParcelReader.checkAtEnd(parcel, start);
		return new DeviceMetaData(i, flag2, j, flag4);
	}

	@Override
	public final Object[] newArray(int i) {
		return new DeviceMetaData[i];
	}
}
