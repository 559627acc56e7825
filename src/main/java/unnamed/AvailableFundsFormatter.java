/*
 * Builds the localized available-funds label for a perpetual product from the cached account asset
 * whose key is the product's getQc() value. formatAvailableFunds returns null unless
 * BiometricTheme is both enabled and active, and also returns null when hasPositiveBalance is
 * true. getAvailableBalance normalizes the looked-up balance string, and buildFundsText turns it
 * into the label text.
 */
package unnamed;

import com.quavalor.vau.business.trade.bean.perpetual.PerpAccountAssetData;
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData;
import com.quavalor.vau.language.R;

import java.math.RoundingMode;

import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public abstract class AvailableFundsFormatter
{
    public static final String formatAvailableFunds(PerpetualProductData perpetualproductdata)
    {
        if(BiometricTheme.isEnabled() && BiometricTheme.isActive())
        {
            String qc = perpetualproductdata.getQc();
            // A missing getQc() value becomes an empty string, so the asset lookup and the label
            // suffix still receive non-null text.
            if(qc == null)
                qc = "";
            if(hasPositiveBalance(qc))
                return null;
            // A negative amount scale is clamped to 0 decimal places.
            return buildFundsText(getAvailableBalance(qc), RangesKt.coerceAtLeast(perpetualproductdata.getAmountScale(), 0), qc);
        }
        return null;
    }

    public static final String buildFundsText(String s, int i, String s1)
    {
        Double parsed;
        double d;
        // A null or unparseable balance string is formatted as 0.0 instead of failing.
        if(s != null && (parsed = StringsKt.toDoubleOrNull(s)) != null)
        {
            d = parsed;
        } else
        {
            d = 0.0D;
        }
        // RoundingMode.DOWN truncates toward zero at i decimals, so 12.349 with i = 2 becomes
        // 12.34 before trailing zeros are trimmed.
        String s2 = NumberFormats.trimTrailingZeros(DecimalFormatUtils.formatNumber(d, i, RoundingMode.DOWN, "--"));
        return LanguageStrings.INSTANCE.getString(R.string.available_funds) + ": " + s2 + " " + s1;
    }

    public static final String getAvailableBalance(String s)
    {
        PerpAccountAssetData perpaccountassetdata = PerpetualManager.OrderCacheHolder.getInstance().getAccountStore().findAsset(s);
        String s1;
        if(perpaccountassetdata != null)
        {
            s1 = perpaccountassetdata.getAvailableBalance();
        } else
        {
            s1 = null;
        }
        // A missing asset, empty string or negative balance is reported as "0", so callers always
        // get a string they can compare.
        if(s1 == null || s1.length() == 0 || DecimalMath.compare(s1, "0") < 0)
        {
            s1 = "0";
        }
        return s1;
    }

    public static final boolean hasPositiveBalance(String s)
    {
        return DecimalMath.compare(getAvailableBalance(s), "0") > 0;
    }
}
