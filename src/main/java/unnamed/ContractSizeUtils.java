/*
 * Reads a product's contract size and keeps it only when it is positive. The value is trimmed
 * before it is checked, and null is returned in every other case.
 */
package unnamed;

import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData;

import kotlin.text.StringsKt;

public abstract class ContractSizeUtils {
   public static final String extractContractSize(PerpetualProductData $this$extractContractSize) {
      String contractSize = $this$extractContractSize.getContractSize();
      if (contractSize == null) {
         return null;
      } else {
         // Example: " 100 " becomes "100" and is returned, while "0" or "-1" fails the comparison
         // and gives null.
         String size = StringsKt.trim((CharSequence)contractSize).toString();
         // An empty string after trimming also yields null, because the length check fails before
         // any decimal comparison is made.
         if (size != null && size.length() > 0 && DecimalMath.compare(size, "0") > 0) {
            return size;
         }
         return null;
      }
   }
}
