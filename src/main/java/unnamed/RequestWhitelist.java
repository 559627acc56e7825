package unnamed;

public final class RequestWhitelist {
    public static final RequestWhitelist INSTANCE = new RequestWhitelist();

    public final void registerAll() {
        registerTradeRequests();
        registerMarketRequests();
    }

    public final void registerMarketRequests() {
        RequestSender.INSTANCE.register(kotlin.collections.m.k(PairFactory.create("api/trade/product/self-or-popular/list", "market_api_request"), PairFactory.create("api/trade/symbol/popular-symbols", "market_api_request"), PairFactory.create("api/trade/symbol/getList", "market_api_request"), PairFactory.create("api/trade/product/hot-symbol", "market_api_request"), PairFactory.create("api/trade/product/new-symbol", "market_api_request"), PairFactory.create("api/trade/product/self-symbol", "market_api_request"), PairFactory.create("api/v1/contract/markets/sparkline", "market_api_request"), PairFactory.create("api/v1/contract/detailV2", "market_api_request"), PairFactory.create("api/v1/private/account/preferred_symbols", "market_api_request")));
    }

    public final void registerTradeRequests() {
        RequestSender.INSTANCE.register(kotlin.collections.m.k(PairFactory.create("api/trade/position/batchClose", "trade_position_close_all_req"), PairFactory.create("api/trade/position/reverseOpen", "trade_position_item_reverse_req"), PairFactory.create("api/trade/position/getList", "trade_position_list"), PairFactory.create("api/trade/position/update", "trade_position_item_tp_sl_req"), PairFactory.create("api/trade/position/close", "trade_position_item_close_req"), PairFactory.create("api/trade/position/open", "trade_submit_order"), PairFactory.create("api/trade/order/getList", "trade_pending_list"), PairFactory.create("api/trade/order/pending", "trade_submit_order"), PairFactory.create("api/trade/order/update", "trade_pending_item_modify_order_req"), PairFactory.create("api/trade/order/cancel", "trade_pending_item_cancel_req")));
    }
}
