/*
 * Reconstructs a WebImage from a safe-parcel payload: fields 1 to 4 are read as version code, URI,
 * width and height in any order, any other id is skipped, and missing fields keep 0 or null.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class WebImageCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int versionCode = 0;
      Uri uri = null;
      int height = 0;
      int width = 0;

      // Each id overwrites one local, so a repeated field keeps its last value.
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     SafeParcelReader.skipUnknownField(parcel, header);
                  } else {
                     height = SafeParcelReader.readInt(parcel, header);
                  }
               } else {
                  width = SafeParcelReader.readInt(parcel, header);
               }
            } else {
               uri = (Uri)SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
            }
         } else {
            versionCode = SafeParcelReader.readInt(parcel, header);
         }
      }

      // Raises an error if reading did not stop exactly at end, so a malformed length is caught
      // here.
      SafeParcelReader.ensureAtEnd(parcel, end);
      // Width comes before height in the constructor even though height has the higher field id.
      return new WebImage(versionCode, uri, width, height);
   }

   @Override
   public final Object[] newArray(int size) {
      return new WebImage[size];
   }
}
