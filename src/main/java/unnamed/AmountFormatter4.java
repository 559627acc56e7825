/*
 * Turns an order amount string into a display quantity for the chosen unit option, and separately
 * counts the meaningful decimal places of a product's contract size. formatAmount first rewrites
 * the amount through DecimalMath2 for the USD-value and cost options. Every result that is not
 * returned early then goes through a quantity step and a final string format. countDecimalPlaces
 * does not depend on formatAmount.
 */
package unnamed;

import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData;
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption;

import java.math.RoundingMode;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

public final class AmountFormatter4 {
    public static final AmountFormatter4 INSTANCE = new AmountFormatter4();

    public final String formatAmount(String amount, PerpOrderAmountUnitOption option, String
            contractSize, String formatAmount, String contractType) {
        // BY_VALUE_UNDERLYING keeps amount as given. The two other cases need contractSize and
        // return an empty string when it is null.
        switch (option) {
            case BY_VALUE_UNDERLYING:
                break;
            case BY_VALUE_USD:
                if (contractSize == null) {
                    return "";
                }
                amount = StringsKt.trim(DecimalMath2.formatWithUnit$default(DecimalMath2.INSTANCE, amount,
                        contractSize, 0, 4, null)).toString();
                break;
            case BY_COST:
                if (contractSize == null) {
                    return "";
                }
                amount = StringsKt.trim(DecimalMath2.formatCost$default(DecimalMath2.INSTANCE, amount,
                        contractType, contractSize, 0, 8, null)).toString();
                break;
            default:
                // Any option value without its own case ends here with an exception.
                throw new NoWhenBranchMatchedException();
        }
        // The final formatString call uses RoundingMode.DOWN, so any digits it drops are truncated
        // toward zero, never rounded up.
        return DecimalFormatUtils.formatString(StringsKt.trim(DecimalMath2.formatQuantity$default
                (DecimalMath2.INSTANCE, amount, formatAmount, 0, 4, null)).toString(), 0, RoundingMode.DOWN, "");
    }

    public final int countDecimalPlaces(PerpetualProductData perpetualProductData) {
        String contractSize;
        String obj;
        // A null product and a null contract size both fall back to an empty string, which has no
        // dot and so yields 0.
        if (perpetualProductData == null || (contractSize = perpetualProductData
                .getContractSize()) == null || (obj = StringsKt.trim(contractSize).toString()) ==
                null) {
            obj = "";
        }
        int q0 = StringsKt.indexOf(obj, '.', 0, false);
        if (q0 < 0) {
            return 0;
        }
        // Example: "0.0100" gives "0100" after the dot, which trims to "01", so the result is 2.
        // "10" has no dot and returns 0 above.
        String substring = obj.substring(q0 + 1);
        return StringsKt.trimEnd(substring, '0').length();
    }
}
