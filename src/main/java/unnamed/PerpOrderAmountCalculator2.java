/*
 * Converts perpetual-order amounts between an entered amount and a count of str2 units, and picks
 * the price an order uses. normalizeAmount multiplies a count by str2 and, depending on the unit
 * option, prices it with str3 or also divides by a figure derived from i. calculateAmount runs the
 * reverse path, rounds the unit count with formatString and RoundingMode.DOWN, then rebuilds the
 * amount the same way normalizeAmount does. resolveOrderPrice chooses a book price, a typed limit
 * price or a trigger price according to the order type. All arithmetic is done on decimal strings
 * through DecimalMath2 and DecimalMath.
 */
package unnamed;

import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData;
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption;

import java.math.RoundingMode;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

public final class PerpOrderAmountCalculator2 {
    public static final PerpOrderAmountCalculator2 INSTANCE = new PerpOrderAmountCalculator2();

    /**
     * BY_VALUE_UNDERLYING returns multiply(str, str2). BY_VALUE_USD returns that product priced
     * with str3. BY_COST returns the priced product divided by the divisor taken from i. A null
     * str3 makes both priced options fall back to the plain product.
     */
    public final String normalizeAmount(String str, String str2, PerpOrderAmountUnitOption perpOrderAmountUnitOption, String str3, int i) {
        DecimalMath2 decimalMath2 = DecimalMath2.INSTANCE;
        String obj = StringsKt.trim(decimalMath2.multiply(str, str2)).toString();
        // A null option throws NullPointerException at the enum switch; default is reached only by
        // enum constants not listed here.
        switch (perpOrderAmountUnitOption) {
            case BY_VALUE_UNDERLYING:
                return obj;
            case BY_VALUE_USD:
                return str3 == null ? obj : StringsKt.trim(decimalMath2.multiplyByPrice(obj, str3)).toString();
            case BY_COST:
                if (str3 == null) {
                    return obj;
                }
                // The divisor is i passed through kotlin.ranges.f.f together with 1, converted to
                // a string for DecimalMath.
                String valueOf = String.valueOf(kotlin.ranges.f.f(i, 1));
                return DecimalMath.divide$default(decimalMath2.multiplyByPrice(obj, str3), valueOf, 18, 0, 4, null);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * In every branch that reaches a non-empty step count q, the result equals normalizeAmount(q,
     * str2, same option, str3, i), trimmed in the BY_COST case, so the two methods agree on
     * rebuilt amounts. With str3 null, BY_VALUE_USD and BY_COST return str unchanged, whereas
     * normalizeAmount returns the product.
     */
    public final String calculateAmount(String str, String str2, PerpOrderAmountUnitOption perpOrderAmountUnitOption, String str3, int i) {
        switch (perpOrderAmountUnitOption) {
            case BY_VALUE_UNDERLYING: {
                // The amount is divided by str2, then formatted with 0 and RoundingMode.DOWN; if
                // divide yields 21.4 and the format keeps 21, the result is multiply(21, str2).
                String formatString = DecimalFormatUtils.formatString(StringsKt.trim(DecimalMath2.divide$default(DecimalMath2.INSTANCE, str, str2, 0, 4, null)).toString(), 0, RoundingMode.DOWN, "");
                // An empty formatted count returns the original str unchanged instead of a
                // product.
                return formatString.length() == 0 ? str : StringsKt.trim(DecimalMath2.INSTANCE.multiply(formatString, str2)).toString();
            }
            case BY_VALUE_USD: {
                if (str3 == null) {
                    return str;
                }
                // The amount is first divided by price str3, then by str2 and rounded down,
                // mirroring normalizeAmount's BY_VALUE_USD path in reverse.
                String formatString2 = DecimalFormatUtils.formatString(StringsKt.trim(DecimalMath2.divide$default(DecimalMath2.INSTANCE, StringsKt.trim(DecimalMath2.divideByPrice$default(DecimalMath2.INSTANCE, str, str3, 0, 4, null)).toString(), str2, 0, 4, null)).toString(), 0, RoundingMode.DOWN, "");
                return formatString2.length() == 0 ? str : StringsKt.trim(DecimalMath2.INSTANCE.multiplyByPrice(StringsKt.trim(DecimalMath2.INSTANCE.multiply(formatString2, str2)).toString(), str3)).toString();
            }
            case BY_COST: {
                if (str3 == null) {
                    return str;
                }
                String valueOf = String.valueOf(kotlin.ranges.f.f(i, 1));
                // The amount goes through multiplyDivide with the divisor and str3, and is then
                // divided by str2 and rounded down like the other branches.
                String formatString3 = DecimalFormatUtils.formatString(StringsKt.trim(DecimalMath2.divide$default(DecimalMath2.INSTANCE, StringsKt.trim(DecimalMath2.multiplyDivide$default(DecimalMath2.INSTANCE, str, valueOf, str3, 0, 8, null)).toString(), str2, 0, 4, null)).toString(), 0, RoundingMode.DOWN, "");
                return formatString3.length() == 0 ? str : StringsKt.trim(DecimalMath.divide$default(DecimalMath2.INSTANCE.multiplyByPrice(StringsKt.trim(DecimalMath2.INSTANCE.multiply(formatString3, str2)).toString(), str3), valueOf, 18, 0, 4, null)).toString();
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * MARKET returns the effective ask price when z is true and the effective bid otherwise. LIMIT
     * and TRIGGER may return null when no usable price text exists.
     */
    public final String resolveOrderPrice(PerpetualProductData perpetualProductData, boolean z, OrderType orderType, String str, PriceSource priceSource, String str2, String str3) {
        switch (orderType) {
            case MARKET:
                if (z) {
                    return perpetualProductData.getEffectiveAsk1();
                }
                return perpetualProductData.getEffectiveBid1();
            case LIMIT: {
                // str is dereferenced here, so it must be non-null for LIMIT orders; blank or
                // whitespace-only text becomes null.
                String obj = StringsKt.trim(str).toString();
                boolean z2 = false;
                if (obj.length() > 0) {
                    z2 = true;
                }
                if (!z2) {
                    obj = null;
                }
                // With z true, the typed price is returned as is, possibly null; otherwise
                // OrderBoundsRules.resolveLimitPrice combines it with the effective bid price.
                if (z) {
                    return obj;
                }
                String effectiveBid1 = perpetualProductData.getEffectiveBid1();
                return OrderBoundsRules.INSTANCE.resolveLimitPrice(obj, effectiveBid1);
            }
            case TRIGGER: {
                String triggerPrice = OrderBoundsRules.INSTANCE.resolveTriggerPrice(priceSource, str2, str3);
                // An empty trigger result is returned as null, so callers get no price rather than
                // an empty string.
                if (triggerPrice.length() > 0) {
                    return triggerPrice;
                }
                return null;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
