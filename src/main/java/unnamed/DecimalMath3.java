/*
 * String-based decimal helpers that format their result to scale digits, rounding toward negative
 * infinity.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class DecimalMath3 {
   public static final String multiplyDecimal(String value, String other, int scale) {
      // Unless compare returns 1 for value against "0", the result is zero formatted at the given
      // scale; otherwise other is subtracted from value first.
      if (DecimalMath.compare(value, "0") != 1) {
         return DecimalFormatUtils.format("0", scale, RoundingMode.FLOOR, null, 4, null);
      } else {
         value = DecimalMath.subtract2(value, other);
         return DecimalFormatUtils.format(value, scale, RoundingMode.FLOOR, null, 4, null);
      }
   }

   public static final String divideDecimal(String value, String other, int scale) {
      // Here other is added to value, and the sum is then formatted.
      value = DecimalMath.add2(value, other);
      return DecimalFormatUtils.format(value, scale, RoundingMode.FLOOR, null, 4, null);
   }
}
