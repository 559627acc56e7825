/*
 * Sends analytics events for the analysis and explore screens to the shared SensorsTracker. Events
 * without properties use trackDefault. The rest build a new JSONObject per call, most of them
 * putting an empty string in place of a null argument, and pass it to trackWithProperties. Any
 * Throwable raised while building or sending is rethrown unchanged through sneakyThrow, so callers
 * need not handle the checked JSONException. No state is kept between calls, so the methods can be
 * called in any order.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分析模块埋点
 */
public final class AnalyticsEvents {
    /**
     * The single shared instance; the class has no fields, so one object serves every caller.
     */
    public static final AnalyticsEvents INSTANCE = new AnalyticsEvents();

    /**
     * 列表浏览
     */
    public final void trackListView() {
        // Only the event name varies among the trackDefault calls in this class; the remaining
        // arguments are the same in each.
        SensorsTracker.trackDefault(SensorsTracker.INSTANCE, "analysis_list_view",null, 2, null);
    }

    /**
     * 详情浏览
     */
    public final void trackDetailView() {
        SensorsTracker.trackDefault(SensorsTracker.INSTANCE, "analysis_detail_view",null, 2, null);
    }

    /**
     * 列表分类点击
     * @param category 品种分类
     */
    public final void trackListBarClick(String category) {
        try {
            JSONObject properties = new JSONObject();
            // A null category is sent as an empty string, so the category key is always present in
            // the payload.
            properties.put("category", category != null? category: "");
            SensorsTracker.INSTANCE.trackWithProperties("analysis_list_bar_click", properties);
        } catch (Throwable e) {
            // Rethrows the original Throwable, including a checked JSONException from put, without
            // wrapping it.
            throw sneakyThrow(e);
        }
    }

    /**
     * 列表Symbol卡片点击
     * @param symbol 品种名称
     */
    public final void trackListClick(String symbol) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("symbol", symbol != null? symbol: "");
            SensorsTracker.INSTANCE.trackWithProperties("analysis_list_click", properties);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * K线点击
     */
    public final void trackKlineClick() {
        SensorsTracker.trackDefault(SensorsTracker.INSTANCE, "analysis_kline_click",null, 2, null);
    }

    /**
     * 下单点击
     * @param type 下单方向
     */
    public final void trackTradeClick(String type) {
        try {
            JSONObject properties = new JSONObject();
            // Unlike most string properties here, type is put without a null check; with org.json
            // a null value removes the key, so a null type sends the event without side.
            properties.put("side", type);
            SensorsTracker.INSTANCE.trackWithProperties("analysis_trade_click", properties);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 下单成功
     * @param symbol 品种名称
     */
    public final void trackOrderSuccess(String symbol) {
        try {
            JSONObject properties = new JSONObject();
            // The trade type is whatever TradingModeHelper.getEnvironmentName() reports at the
            // moment this event is sent.
            properties.put("trade_type", TradingModeHelper.getEnvironmentName());
            // The module name is fixed, so every order_success sent from here is attributed to
            // analysis_detail.
            properties.put("module_name", "analysis_detail");
            properties.put("symbol", symbol != null? symbol: "");
            SensorsTracker.INSTANCE.trackWithProperties("order_success", properties);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Explore Summary 信息点击
     */
    public final void trackSummaryInfoClick() {
        SensorsTracker.trackDefault(SensorsTracker.INSTANCE, "Explore_summary_info_click",null, 2, null);
    }

    /**
     * Explore Summary 品种点击
     * @param symbolName 品种名称
     * @param symbolRank 品种排名
     */
    public final void trackSummarySymbolClick(String symbolName, int symbolRank) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("symbol_name", symbolName != null? symbolName: "");
            // The rank is stored as a JSON number, not as a string.
            properties.put("symbol_rank", symbolRank);
            SensorsTracker.INSTANCE.trackWithProperties("Explore_summary_symbol_click", properties);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Explore Summary 浏览
     * @param symbolNumber 相关品种列表
     */
    public final void trackSummaryView(List<String> symbolNumber) {
        try {
            JSONObject properties = new JSONObject();
            // Only the first two symbols are sent: for ["A", "B", "C"] the array is ["A", "B"],
            // and a null list becomes an empty array.
            List<String> result = CollectionsKt.take(symbolNumber == null? CollectionsKt.emptyList(): symbolNumber, 2);
            properties.put("symbol_name",new JSONArray(result));
            // 1 when the list holds at least one symbol and 0 for null or empty; for ["A", "B",
            // "C"] it is 1 even though only two names are sent.
            properties.put("is_relate_symbol",symbolNumber != null && !symbolNumber.isEmpty()?1:0);
            SensorsTracker.INSTANCE.trackWithProperties("Explore_summary_view", properties);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 市场预览曝光
     */
    public final void trackMarketPreviewView() {
        SensorsTracker.trackDefault(SensorsTracker.INSTANCE, "market_preview_view",null, 2, null);
    }

    /**
     * 市场机会点击
     * @param symbol 品种名称
     */
    public final void trackOpportunityClick(String symbol) {
        try {
            JSONObject properties = new JSONObject();
            // The symbol goes under the key symbol_click, the same key that trackTopPositionsClick
            // uses.
            properties.put("symbol_click", symbol != null ? symbol: "");
            SensorsTracker.INSTANCE.trackWithProperties("opportunity_click", properties);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 当下热门点击
     * @param symbolClick 品种名称
     */
    public final void trackTopPositionsClick(String symbolClick) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("symbol_click", symbolClick != null ? symbolClick: "");
            SensorsTracker.INSTANCE.trackWithProperties("top_positions_click", properties);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 当下热门曝光
     */
    public final void trackTopPositionsView() {
        SensorsTracker.trackDefault(SensorsTracker.INSTANCE, "top_positions_view",null, 2, null);
    }

    /**
     * Symbol 关注点击
     * @param symbolName 品种名称
     * @param clickType 点击类型
     */
    public final void trackSymbolWatchClick(String symbolName, boolean clickType) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("symbol_name", symbolName != null? symbolName: "");
            // The boolean is sent as 1 for true and 0 for false.
            properties.put("click_type", clickType ?1:0);
            SensorsTracker.INSTANCE.trackWithProperties("analysis_symbol_watch_click", properties);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Ai问题点击
     * @param questionText 问题文案
     */
    public final void trackAiQuestionClick(String questionText) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("question_text", questionText != null? questionText: "");
            SensorsTracker.INSTANCE.trackWithProperties("ai_question_click", properties);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // 将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so callers need not declare the
        // checked exception. The cast is unchecked and erased, so the original Throwable is thrown
        // as it is. The method never returns normally, which is why callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
