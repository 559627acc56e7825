/*
 * Rebuilds a zzbl from a safe-parcel payload. It reads fields until the object's end offset,
 * filling field 1 as a list of PhoneMultiFactorInfo and field 2 as a list of TotpMultiFactorInfo,
 * and skips any other id. A field that never appears stays null, and a repeated id keeps its last
 * value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.TotpMultiFactorInfo;
import com.google.firebase.auth.internal.zzbl;

import java.util.ArrayList;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MultiFactorInfoListCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      ArrayList phoneInfos = null;
      ArrayList totpInfos = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               SafeParcelReader.skipUnknownField(parcel, header);
            } else {
               totpInfos = SafeParcelReader.createTypedList(parcel, header, TotpMultiFactorInfo.CREATOR);
            }
         } else {
            phoneInfos = SafeParcelReader.createTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
         }
      }

      // Raises an error if reading did not stop exactly at end, so a malformed length is not
      // silently accepted.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new zzbl(phoneInfos, totpInfos);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzbl[size];
   }
}
