package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.TotpMultiFactorInfo;
import com.google.firebase.auth.internal.zzbl;

import java.util.ArrayList;

public final class MultiFactorInfoListCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.validateObjectHeader(parcel);
      ArrayList phoneInfos = null;
      ArrayList totpInfos = null;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         int fieldId = ParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               ParcelReader.skipUnknownField(parcel, header);
            } else {
               totpInfos = ParcelReader.createTypedList(parcel, header, TotpMultiFactorInfo.CREATOR);
            }
         } else {
            phoneInfos = ParcelReader.createTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
         }
      }

      ParcelReader.ensureAtEnd(parcel, end);
      return new zzbl(phoneInfos, totpInfos);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzbl[size];
   }
}
