/*
 * A two-argument function that captures a strategy id, an order, a timestamp and a view model. On
 * invoke it passes them, with its String and RawJsonString arguments, to
 * StStrategyOrdersKmpViewModel.runTradePositionClose and returns that result.
 */
package unnamed;

import com.quavalor.vau.copytrading.biz.order.viewholder.StStrategyOrdersKmpViewModel;
import com.torrovo.kmp.network.ktor.model.copy.RawJsonString;
import com.torrovo.kmp.network.ktor.model.copy.ShareOrderData;

import kotlin.jvm.functions.Function2;

public final class StrategyOrderUpdateFunction implements Function2 {
    public final String strategyId;
    public final ShareOrderData shareOrder;
    public final long timestamp;
    public final StStrategyOrdersKmpViewModel viewModel;

    public StrategyOrderUpdateFunction(String strategyId, ShareOrderData shareOrder, long timestamp, StStrategyOrdersKmpViewModel viewModel) {
        this.strategyId = strategyId;
        this.shareOrder = shareOrder;
        this.timestamp = timestamp;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments are cast, so callers must pass a String first and a RawJsonString second,
        // or a ClassCastException is thrown.
        return StStrategyOrdersKmpViewModel.runTradePositionClose(this.strategyId, this.shareOrder, this.timestamp, this.viewModel, (String) obj, (RawJsonString) obj2);
    }
}
