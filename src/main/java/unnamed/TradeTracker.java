/*
 * Sends named analytics events through SensorsTracker.INSTANCE, one method per event. Most methods
 * forward a caller-built JSONObject unchanged. The String variants first build a one-key object
 * under button_name or page_name, and the $default helpers pass null when the properties argument
 * was left out.
 */
package unnamed;

import org.json.JSONObject;

public final class TradeTracker {
    /**
     * Holds no state, so the single instance can be shared.
     */
    public static final TradeTracker INSTANCE = new TradeTracker();

    /**
     * The properties object is handed on as given, with no copy or null check here;
     * trackAddFundsClick$default can make it null.
     */
    public final void trackAddFundsClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_AddFunds_Click", properties);
    }

    /**
     * Only the literal string reaches the tracker; the method name plays no part in the event.
     */
    public final void trackAdjustLeverageClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_AjustLeverage_Click", properties);
    }

    /**
     * As with the other JSONObject overloads, a failure inside the tracker propagates to the
     * caller because nothing here catches it.
     */
    public final void trackAdjustMarginSliderClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_AdjustMarginSlider_Click", properties);
    }

    public final void trackClosePositionClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_Closeposition_Click", properties);
    }

    /**
     * Has a $default companion, so callers may omit properties and send the event with null.
     */
    public final void trackDepositGuideTransferClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_DepositGuideTransfer_Click", properties);
    }

    public final void trackDepthClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_Depth_Click", properties);
    }

    /**
     * This is a separate event from trackPartialTPSLSettingClick and trackTPSLSettingClick; the
     * three share only the tracker call.
     */
    public final void trackEntireTPSLSettingClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_EntireTPSLSetting_Click", properties);
    }

    /**
     * FundingFee and FundingRate are distinct events despite their similar method names.
     */
    public final void trackFundingFeeClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_FundingFee_Click", properties);
    }

    public final void trackFundingRateClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_FundingRate_Click", properties);
    }

    public final void trackHomePerpetualFunctionClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_HomePerpetualFunction_Click", properties);
    }

    /**
     * A general KLine click event, separate from the PerpetualKline family below, which uses its
     * own literals.
     */
    public final void trackKLineClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_KLine_Click", properties);
    }

    public final void trackLiquidityClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_Liquidity_Click", properties);
    }

    public final void trackMarginModeClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_MarginMode_Click", properties);
    }

    /**
     * One of three Market...Perpetual click events; the AllInstruments, Search and Watchlist entry
     * points each keep their own name.
     */
    public final void trackMarketAllInstrumentsPerpetualClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_MarketAllinstrumentsPerpetual_Click", properties);
    }

    public final void trackMarketCloseAllClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_MarketCloseAll_Click", properties);
    }

    public final void trackMarketSearchPerpetualClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_MarketSearchPerpetual_Click", properties);
    }

    public final void trackMarketWatchlistPerpetualClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_MarketWatchlistPerpetual_Click", properties);
    }

    public final void trackMyTradesCapitalFlowClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_MyTradesCapitalFlow_Click", properties);
    }

    /**
     * Click and View events for the same screen use separate names, so a tap and a view are logged
     * by different methods.
     */
    public final void trackMyTradesCapitalFlowView(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_MyTradesCapitalFlow_View", properties);
    }

    public final void trackMyTradesOpenOrdersClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_MyTradesOpenOrders_Click", properties);
    }

    public final void trackMyTradesOpenOrdersView(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_MyTradesOpenOrders_View", properties);
    }

    public final void trackMyTradesOrderDetailsClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_MyTradesOrderDetails_Click", properties);
    }

    public final void trackMyTradesOrdersHistoryClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_MyTradesOrdersHistory_Click", properties);
    }

    public final void trackMyTradesOrdersHistoryView(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_MyTradesOrdersHistory_View", properties);
    }

    public final void trackMyTradesPositionHistoryClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_MyTradesPositionHistory_Click", properties);
    }

    public final void trackMyTradesPositionHistoryView(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_MyTradesPositionHistory_View", properties);
    }

    public final void trackOpenOrderClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_OpenOrder_Click", properties);
    }

    public final void trackOpenOrdersFunctionClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_OpenOrdersFunction_Click", properties);
    }

    public final void trackOpenOrdersTopClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_OpenOrdersTop_Click", properties);
    }

    public final void trackOrderDoubleCheckView(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_OrderDoubleCheck_View", properties);
    }

    public final void trackOrderTPSLClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_OrderTPSL_Click", properties);
    }

    public final void trackPartialTPSLSettingClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_PartialTPSLSetting_Click", properties);
    }

    /**
     * Separate from trackMarketCloseAllClick. That method has a $default bridge and this one has
     * none, so callers must pass the properties argument, even if it is null.
     */
    public final void trackPerpetualCloseAllClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_PerpetualCloseAll_Click", properties);
    }

    /**
     * Builds a new JSONObject on each call holding only button_name. Because org.json removes a
     * key when its value is put as null, a null name sends an empty object.
     */
    public final void trackPerpetualKlineChartModeClick(String name) {
        // JSONObject.put declares JSONException, so the whole body sits in a try. Anything thrown,
        // tracker failures included, is rethrown unchecked through sneakyThrow.
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", name);
            SensorsTracker.INSTANCE.trackWithProperties("App_PerpetualKlineChartMode_Click", properties);
        } catch (Throwable th) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends.
            throw sneakyThrow(th);
        }
    }

    public final void trackPerpetualKlineEnterClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_PerpetualKlineEnter_Click", properties);
    }

    /**
     * Uses the page_name key, unlike the click variants, which use button_name.
     */
    public final void trackPerpetualKlineInfoSubPageView(String name) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", name);
            SensorsTracker.INSTANCE.trackWithProperties("App_PerpetualKlineInfoSubPage_View", properties);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final void trackPerpetualKlineLandscapeView(String name) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", name);
            SensorsTracker.INSTANCE.trackWithProperties("App_PerpetualKlineLandscape_View", properties);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Follows the same pattern as trackPerpetualKlineChartModeClick with another event name; any
     * change to the key must be made in each copy.
     */
    public final void trackPerpetualKlinePriceTypeClick(String name) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", name);
            SensorsTracker.INSTANCE.trackWithProperties("App_PerpetualKlinePriceType_Click", properties);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Each String overload builds its own object, so properties from one call never carry into the
     * next.
     */
    public final void trackPerpetualKlineTabClick(String name) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", name);
            SensorsTracker.INSTANCE.trackWithProperties("App_PerpetualKlineTab_Click", properties);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final void trackPerpetualKlineTopFunctionClick(String name) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", name);
            SensorsTracker.INSTANCE.trackWithProperties("App_PerpetualKlineTopFunction_Click", properties);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final void trackPerpetualKlineTradeClick(String name) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", name);
            SensorsTracker.INSTANCE.trackWithProperties("App_PerpetualKlineTrade_Click", properties);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The last of the button_name overloads; all of them wrap the single string and share the same
     * try-and-rethrow shape.
     */
    public final void trackPerpetualKlineTradingInfoClick(String name) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", name);
            SensorsTracker.INSTANCE.trackWithProperties("App_PerpetualKlineTradingInfo_Click", properties);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Takes a ready-made object, so the caller decides which keys the page view carries.
     */
    public final void trackPerpetualPageView(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_PerpetualPage_View", properties);
    }

    public final void trackPerpetualSymbolClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_PerpetualSymbol_Click", properties);
    }

    public final void trackPerpetualTabClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_PerpetualTab_Click", properties);
    }

    public final void trackPerpetualTradingTopClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_PerpetualTradingTop_Click", properties);
    }

    public final void trackPositionFunctionClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_PositionFunction_Click", properties);
    }

    public final void trackReverseConfirmClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_Reverseconfirm_Click", properties);
    }

    public final void trackTPSLModelClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_TPSLModel_Click", properties);
    }

    public final void trackTPSLSettingClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_TPSLSetting_Click", properties);
    }

    /**
     * TradeFunction, PositionFunction and OpenOrdersFunction clicks are three distinct events with
     * the same shape.
     */
    public final void trackTradeFunctionClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_TradeFunction_Click", properties);
    }

    public final void trackTutorialsClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_Tutorials_Click", properties);
    }

    public final void trackUnitPreferenceClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_UnitPreference_Click", properties);
    }

    /**
     * Distinct from trackPartialTPSLSettingClick: viewing and setting are logged under different
     * names.
     */
    public final void trackViewPartialTPSLClick(JSONObject properties) {
        SensorsTracker.INSTANCE.trackWithProperties("App_ViewPartialTPSL_Click", properties);
    }

    /**
     * Default-argument bridge: when bit 0 of the mask is set, properties counts as omitted and
     * becomes null; the last parameter is never read.
     */
    public static void trackAddFundsClick$default(TradeTracker tradeTracker, JSONObject properties, int i, Object obj) {
        if ((i & 1) != 0) {
            properties = null;
        }
        tradeTracker.trackAddFundsClick(properties);
    }

    public static void trackDepositGuideTransferClick$default(TradeTracker tradeTracker, JSONObject properties, int i, Object obj) {
        if ((i & 1) != 0) {
            properties = null;
        }
        tradeTracker.trackDepositGuideTransferClick(properties);
    }

    public static void trackMarketCloseAllClick$default(TradeTracker tradeTracker, JSONObject properties, int i, Object obj) {
        if ((i & 1) != 0) {
            properties = null;
        }
        tradeTracker.trackMarketCloseAllClick(properties);
    }

    public static void trackOrderTPSLClick$default(TradeTracker tradeTracker, JSONObject properties, int i, Object obj) {
        if ((i & 1) != 0) {
            properties = null;
        }
        tradeTracker.trackOrderTPSLClick(properties);
    }

    public static void trackPerpetualKlineEnterClick$default(TradeTracker tradeTracker, JSONObject properties, int i, Object obj) {
        if ((i & 1) != 0) {
            properties = null;
        }
        // Same bridge as for trackAddFundsClick; mask bits other than bit 0 are ignored.
        tradeTracker.trackPerpetualKlineEnterClick(properties);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
        // declared return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
