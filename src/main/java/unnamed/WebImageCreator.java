package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;

public final class WebImageCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.validateObjectHeader(parcel);
      int versionCode = 0;
      Uri uri = null;
      int height = 0;
      int width = 0;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         int fieldId = ParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     ParcelReader.skipUnknownField(parcel, header);
                  } else {
                     height = ParcelReader.readInt(parcel, header);
                  }
               } else {
                  width = ParcelReader.readInt(parcel, header);
               }
            } else {
               uri = (Uri)ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
            }
         } else {
            versionCode = ParcelReader.readInt(parcel, header);
         }
      }

      ParcelReader.ensureAtEnd(parcel, end);
      return new WebImage(versionCode, uri, width, height);
   }

   @Override
   public final Object[] newArray(int size) {
      return new WebImage[size];
   }
}
