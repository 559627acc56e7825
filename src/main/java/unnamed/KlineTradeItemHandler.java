/*
 * Gives implementers a default handleKlineTradeItem that does nothing with the symbol string or
 * perp trade item, so only implementations that care about these items need to override it.
 */
package unnamed;

import com.quavalor.vau.business.trade.bean.kchart.perp.KlinePerpTradeItemBean;

import kotlin.Unit;

public interface KlineTradeItemHandler extends AccountListenerDefaults {

    /**
     * Ignores every argument and returns Unit.INSTANCE straight away, without using the
     * continuation.
     */
    static Object handleKlineTradeItemDefault(KlineTradeItemHandler handler, String str, KlinePerpTradeItemBean klinePerpTradeItemBean, CoroutineCallback continuation) {
        return Unit.INSTANCE;
    }

    default Object handleKlineTradeItem(String str, KlinePerpTradeItemBean klinePerpTradeItemBean, CoroutineCallback continuation) {
        return handleKlineTradeItemDefault(this, str, klinePerpTradeItemBean, continuation);
    }
}
