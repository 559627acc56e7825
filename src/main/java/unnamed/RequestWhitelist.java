/*
 * Hands RequestSender lists of relative API paths, each paired with a tag string. registerAll
 * registers the trade pairs first, then the market pairs. Some paths share a tag: position open
 * and order pending both map to "trade_submit_order", and every market path maps to
 * "market_api_request".
 */
package unnamed;

import kotlin.Pair;

public final class RequestWhitelist {
    public static final RequestWhitelist INSTANCE = new RequestWhitelist();

    public final void registerAll() {
        registerTradeRequests();
        registerMarketRequests();
    }

    public final void registerMarketRequests() {
        // All nine market pairs go to RequestSender in a single register call.
        RequestSender.INSTANCE.register(kotlin.collections.m.k(new Pair<>("api/trade/product/self-or-popular/list", "market_api_request"), new Pair<>("api/trade/symbol/popular-symbols", "market_api_request"), new Pair<>("api/trade/symbol/getList", "market_api_request"), new Pair<>("api/trade/product/hot-symbol", "market_api_request"), new Pair<>("api/trade/product/new-symbol", "market_api_request"), new Pair<>("api/trade/product/self-symbol", "market_api_request"), new Pair<>("api/v1/contract/markets/sparkline", "market_api_request"), new Pair<>("api/v1/contract/detailV2", "market_api_request"), new Pair<>("api/v1/private/account/preferred_symbols", "market_api_request")));
    }

    public final void registerTradeRequests() {
        // All ten trade pairs go in one call; apart from the two submit routes, each path has its
        // own tag.
        RequestSender.INSTANCE.register(kotlin.collections.m.k(new Pair<>("api/trade/position/batchClose", "trade_position_close_all_req"), new Pair<>("api/trade/position/reverseOpen", "trade_position_item_reverse_req"), new Pair<>("api/trade/position/getList", "trade_position_list"), new Pair<>("api/trade/position/update", "trade_position_item_tp_sl_req"), new Pair<>("api/trade/position/close", "trade_position_item_close_req"), new Pair<>("api/trade/position/open", "trade_submit_order"), new Pair<>("api/trade/order/getList", "trade_pending_list"), new Pair<>("api/trade/order/pending", "trade_submit_order"), new Pair<>("api/trade/order/update", "trade_pending_item_modify_order_req"), new Pair<>("api/trade/order/cancel", "trade_pending_item_cancel_req")));
    }
}
