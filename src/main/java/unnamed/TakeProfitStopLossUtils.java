/*
 * Resets a take-profit or stop-loss item view when its price is empty or compares equal to "0": it
 * hides the delete icon, clears the text and invokes the recalculation callback, returning true.
 * Any other price leaves the view unchanged and returns false.
 */
package unnamed;

import android.text.TextUtils;

import com.quavalor.vau.trade.widget.TakeProfitStopLossItemView;

import kotlin.jvm.functions.Function0;

public abstract class TakeProfitStopLossUtils {

    public static final boolean clearPriceInput(
            TakeProfitStopLossItemView tpslItemView,
            String price,
            Function0 renewCalculationCallback) {
        if (!TextUtils.isEmpty(price) && DecimalMath.compare("0", price) != 0) {
            // price is set and not zero
            return false;
        }

        tpslItemView.showDeleteIcon(false);
        tpslItemView.setPriceTextNotUpdateModeText("", false);
        renewCalculationCallback.invoke();
        return true;
    }
}
