/*
 * A contract for a host that opens the pickers and dialogs of a perpetual order panel and also
 * controls the panel itself. Most show methods take the current value, a string and a Function1
 * callback. The static $default methods are Kotlin default-argument bridges. Each one fills in
 * omitted arguments from a bit mask, where bit k marks the k-th parameter after the receiver,
 * counting from zero, and then calls the real method.
 */
package unnamed;

import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData;
import com.quavalor.vau.perp.constant.PerpMarginMode;
import com.quavalor.vau.perp.constant.PerpOpenOrderPnlType;
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption;
import com.quavalor.vau.perp.constant.PerpPnlType;
import com.quavalor.vau.perp.constant.PerpTpSlPriceType;
import com.quavalor.vau.perp.constant.PerpTriggerTrend;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualFundingRatePushData;

public interface OrderPanelNavigator {
    void showOrderPanelMarginModeSelector(PerpMarginMode perpMarginMode, List list, String str, Function1 function1);

    void showOrderPanelAdjustLeverageDialog(int i, int i2, int i3, PerpetualProductData perpetualProductData, String str, Function1 function1);

    void showOrderPanelTip(String str, String str2, String str3);

    /**
     * showOrderPanelTimeInForceSelector$default below lets callers leave out only the string.
     */
    void showOrderPanelTimeInForceSelector(TimeInForce timeInForce, String str, Function1 function1);

    void showOrderPanelOrderTypeIntroDialog(OrderType orderType, String str);

    void showOrderPanelOrderTypeSelector(OrderType orderType, String str, Function1 function1);

    void showOrderPanelTriggerTrendSelector(PerpTriggerTrend perpTriggerTrend, String str, Function1 function1);

    void showOrderPanelPnlTypeSelector(PerpPnlType perpPnlType, String str, Function1 function1);

    void showOrderPanelOpenOrderTpSlPnlTypeSelector(PerpOpenOrderPnlType perpOpenOrderPnlType, String str, Function1 function1);

    void showOrderPanelTpSlPriceTypeSelector(PerpTpSlPriceType perpTpSlPriceType, String str, Function1 function1);

    void showOrderPanelAmountUnitDialog(String str, String str2, String str3, PerpOrderAmountUnitOption perpOrderAmountUnitOption, String str4, Function1 function1);

    void showOrderPanelTriggerPriceUnitSelector(PriceSource priceSource, String str, Function1 function1);

    void showOrderPanelPositionSelector(PerpOrderBookDepth perpOrderBookDepth, List list, String str, Function1 function1);

    /**
     * Unlike the selectors, this method takes a Function0, so its callback receives no value.
     */
    void showOrderPanelProgressDialog(PerpetualFundingRatePushData fundingRateBean, String str, long j, Function0 function0);

    void hideOrderPanelDialogs();

    void closeOrderPanel();

    void dismissOrderPanel();

    void refreshOrderPanel();

    /**
     * Mask bit 2 marks the string, which is the second parameter. For example, mask 2 calls
     * showOrderPanelOrderTypeSelector(type, "", callback), while mask 0 passes every argument
     * through.
     */
    static void showOrderPanelOrderTypeSelector$default(OrderPanelNavigator orderPanelNavigator, OrderType orderType, String str, Function1 function1, int i, Object obj) {
        // A non-null final argument marks a super call, which these bridges cannot serve, so they
        // throw instead of calling the method.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showOrderPanelOrderTypeSelector");
        }
        if ((i & 2) != 0) {
            str = "";
        }
        orderPanelNavigator.showOrderPanelOrderTypeSelector(orderType, str, function1);
    }

    static void showOrderPanelOrderTypeIntroDialog$default(OrderPanelNavigator orderPanelNavigator, OrderType orderType, String str, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showOrderPanelOrderTypeIntroDialog");
        }
        // Only the string can be defaulted; the order type is always passed through as given.
        if ((i & 2) != 0) {
            str = "";
        }
        orderPanelNavigator.showOrderPanelOrderTypeIntroDialog(orderType, str);
    }

    static void showOrderPanelOpenOrderTpSlPnlTypeSelector$default(OrderPanelNavigator orderPanelNavigator, PerpOpenOrderPnlType perpOpenOrderPnlType, String str, Function1 function1, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showOrderPanelOpenOrderTpSlPnlTypeSelector");
        }
        // The PnL type is required; only the string, on bit 2, falls back to an empty string.
        if ((i & 2) != 0) {
            str = "";
        }
        orderPanelNavigator.showOrderPanelOpenOrderTpSlPnlTypeSelector(perpOpenOrderPnlType, str, function1);
    }

    static void showOrderPanelTriggerPriceUnitSelector$default(OrderPanelNavigator orderPanelNavigator, PriceSource priceSource, String str, Function1 function1, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showOrderPanelTriggerPriceUnitSelector");
        }
        // Bit 2 again marks the string, so a price source must always be supplied.
        if ((i & 2) != 0) {
            str = "";
        }
        orderPanelNavigator.showOrderPanelTriggerPriceUnitSelector(priceSource, str, function1);
    }

    static void showOrderPanelAdjustLeverageDialog$default(OrderPanelNavigator orderPanelNavigator, int i, int i2, int i3, PerpetualProductData perpetualProductData, String str, Function1 function1, int i4, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showOrderPanelAdjustLeverageDialog");
        }
        // Bits 8 and 16 stand for the fourth and fifth parameters. Mask 24 sends null product data
        // and an empty string, while the three ints and the callback always pass through.
        if ((i4 & 8) != 0) {
            perpetualProductData = null;
        }
        PerpetualProductData productData = perpetualProductData;
        String score;
        if ((i4 & 16) != 0) {
            score = "";
        } else {
            score = str;
        }
        orderPanelNavigator.showOrderPanelAdjustLeverageDialog(i, i2, i3, productData, score, function1);
    }

    static void showOrderPanelTimeInForceSelector$default(OrderPanelNavigator orderPanelNavigator, TimeInForce timeInForce, String str, Function1 function1, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showOrderPanelTimeInForceSelector");
        }
        // The same rule as the other selectors: only bit 2 is used, and it replaces the string
        // with an empty one.
        if ((i & 2) != 0) {
            str = "";
        }
        orderPanelNavigator.showOrderPanelTimeInForceSelector(timeInForce, str, function1);
    }

    /**
     * The default callback for the amount-unit dialog: it ignores the chosen option and returns
     * Unit.
     */
    static Unit ignoreAmountUnit(PerpOrderAmountUnitOption perpOrderAmountUnitOption) {
        return Unit.INSTANCE;
    }

    static void showOrderPanelAmountUnitDialog$default(OrderPanelNavigator orderPanelNavigator, String str, String str2, String str3, PerpOrderAmountUnitOption perpOrderAmountUnitOption, String str4, Function1 function1, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showOrderPanelAmountUnitDialog");
        }
        // Bits 4, 8, 16 and 32 default str3 to "", the option to BY_VALUE_UNDERLYING, str4 to ""
        // and the callback to ignoreAmountUnit; str and str2 are always required. For example,
        // mask 40 (8 + 32) keeps str3 and str4 but uses BY_VALUE_UNDERLYING and the ignoring
        // callback.
        orderPanelNavigator.showOrderPanelAmountUnitDialog(str, str2, (i & 4) != 0 ? "" : str3, (i & 8) != 0 ? PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING : perpOrderAmountUnitOption, (i & 16) != 0 ? "" : str4, (i & 32) != 0 ? (option -> ignoreAmountUnit((PerpOrderAmountUnitOption) option)) : function1);
    }

    static void showOrderPanelMarginModeSelector$default(OrderPanelNavigator orderPanelNavigator, PerpMarginMode perpMarginMode, List list, String str, Function1 function1, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showOrderPanelMarginModeSelector");
        }
        // The string is the third parameter here, after the mode and the list, so its bit is 4
        // rather than 2; the list is never defaulted.
        if ((i & 4) != 0) {
            str = "";
        }
        orderPanelNavigator.showOrderPanelMarginModeSelector(perpMarginMode, list, str, function1);
    }
}
