/*
 * Wraps the strategy-copy, trading, account and watcher endpoints as one method per call, each
 * building a RequestSpec from a relative path, an HTTP method, up to two optional string maps, an
 * optional raw string body, two flags and a trailing int constant. Every method hands that spec,
 * together with a deserializer that wraps the expected payload type in ApiResponseEnvelope, to the
 * shared client along with the caller's continuation, and returns whatever requestSerialized
 * returns. Callers serialize POST bodies themselves, and optional arguments that are null are left
 * out of the maps entirely. The class keeps no state beyond the client, so calls do not depend on
 * each other's order.
 */
package unnamed;

import com.torrovo.kmp.network.ktor.model.copy.AccountEquityHistory;
import com.torrovo.kmp.network.ktor.model.copy.ClosedHistoryBean;
import com.torrovo.kmp.network.ktor.model.copy.CopyFundStatisticsBean;
import com.torrovo.kmp.network.ktor.model.copy.CopyFundingData;
import com.torrovo.kmp.network.ktor.model.copy.FollowDetailsData;
import com.torrovo.kmp.network.ktor.model.copy.OpenConditionData;
import com.torrovo.kmp.network.ktor.model.copy.RawJsonString;
import com.torrovo.kmp.network.ktor.model.copy.SearchStrategyBean;
import com.torrovo.kmp.network.ktor.model.copy.SignalDetailsBean;
import com.torrovo.kmp.network.ktor.model.copy.StCopiersResBean;
import com.torrovo.kmp.network.ktor.model.copy.StDiscoverSpListData;
import com.torrovo.kmp.network.ktor.model.copy.StFollowerStrategyPortfolioData;
import com.torrovo.kmp.network.ktor.model.copy.StProfileCopyPageTotalsBean;
import com.torrovo.kmp.network.ktor.model.copy.StProfileCopyResBean;
import com.torrovo.kmp.network.ktor.model.copy.StProfileSharingFollowerData;
import com.torrovo.kmp.network.ktor.model.copy.StProfileStrategiesBean;
import com.torrovo.kmp.network.ktor.model.copy.StProfileSummaryBean;
import com.torrovo.kmp.network.ktor.model.copy.StStrategyCopySettingsData;
import com.torrovo.kmp.network.ktor.model.copy.StStrategyCopySubmitBean;
import com.torrovo.kmp.network.ktor.model.copy.StStrategyFansCountBean;
import com.torrovo.kmp.network.ktor.model.copy.StTopBean;
import com.torrovo.kmp.network.ktor.model.copy.StTradeHistoryOrdersData;
import com.torrovo.kmp.network.ktor.model.copy.StWatchersResBean;
import com.torrovo.kmp.network.ktor.model.copy.StrategyData;
import com.torrovo.kmp.network.ktor.model.copy.StrategyListData;
import com.torrovo.kmp.network.ktor.model.copy.StrategyOfferListBean;
import com.torrovo.kmp.network.ktor.model.copy.StrategyOpenAndPendingData;
import com.torrovo.kmp.network.ktor.model.copy.StrategyOrderData;
import com.torrovo.kmp.network.ktor.model.copy.StrategyPositionListBean;

import java.util.Map;
import kotlin.Pair;

public final class StrategyCopyApi {
    /**
     * The single dependency through which every request in this class is sent; all methods read
     * it, and none replaces it.
     */
    public final ApiClient3 client;

    public StrategyCopyApi(ApiClient3 client) {
        this.client = client;
    }

    /**
     * Each non-null argument becomes one query entry, so a call with all three null sends an empty
     * map. A size of 10, for example, is sent as the string "10". The payload serializer is
     * wrapped in nullable, so the envelope may decode with null data.
     */
    public final Object getSpDiscoverList(String accountId, Integer size, String tradingCategory, continuation continuation) {
        Map params = MapUtils.newMap();
        if (accountId != null) {
            params.put("accountId", accountId);
        }
        if (size != null) {
            params.put("size", String.valueOf(size.intValue()));
        }
        if (tradingCategory != null) {
            params.put("tradingCategory", tradingCategory);
        }
        // Calls with the same argument shape reuse the same trailing int constant (120 for the
        // plain GETs with a query map), so a new endpoint should copy the constant from a sibling
        // with the same shape.
        return this.client.requestSerialized(new RequestSpec("strategy/discover/sp/list", HttpMethod2.GET, MapUtils.build(params), null, null, false, false, 120, null), ApiResponseEnvelope.Companion.serializer(SerializerFactory.nullable(StDiscoverSpListData.Companion.serializer())), continuation);
    }

    /**
     * Body-only POST: the string goes verbatim into the fifth RequestSpec slot, with both maps
     * null and the constant 108.
     */
    public final Object getCopierOfferList(String body, continuation continuation) {
        return this.client.requestSerialized(new RequestSpec("strategy/follower/list-offer", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(StCopiersResBean.Companion.serializer()), continuation);
    }

    public final Object removeCopier(String body, continuation continuation) {
        // RawJsonString is used where the caller needs no typed model; the data is decoded as raw
        // JSON text.
        return this.client.requestSerialized(new RequestSpec("strategy/follower/remove", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(RawJsonString.Companion.serializer()), continuation);
    }

    /**
     * Neither maps nor body are sent, which pairs with the constant 124; the scalar STRING
     * serializer means the envelope's data is one string.
     */
    public final Object getProfitShareCycleTypes(continuation continuation) {
        return this.client.requestSerialized(new RequestSpec("strategy/get-profit-share-cycle-type", HttpMethod2.GET, null, null, null, false, false, 124, null), ApiResponseEnvelope.Companion.serializer(SerializerFactory.scalar(StringFormatter.STRING)), continuation);
    }

    public final Object getFollowDetailsList(String accountId, continuation continuation) {
        // A null accountId yields an empty map rather than null, so the request still carries a
        // map, just without the key.
        return this.client.requestSerialized(new RequestSpec("strategy/history-follower-detail/list", HttpMethod2.GET, accountId != null ? MapUtils.singletonMap(new Pair<>("accountId", accountId)) : kotlin.collections.MapsKt.emptyMap(), null, null, false, false, 120, null), ApiResponseEnvelope.Companion.serializer(SerializerFactory.listOf(FollowDetailsData.Companion.serializer())), continuation);
    }

    public final Object loadStrategy(String body, continuation continuation) {
        // Returns the same StrategyData payload as getPublishedStrategy, getSpTopDetail,
        // createSpStrategy and updateStrategy, so a model change affects all five.
        return this.client.requestSerialized(new RequestSpec("strategy/load", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(StrategyData.Companion.serializer()), continuation);
    }

    public final Object getStrategyOfferList(String body, continuation continuation) {
        return this.client.requestSerialized(new RequestSpec("strategy/offer/list", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(StrategyOfferListBean.Companion.serializer()), continuation);
    }

    public final Object submitStrategyOffer(String body, continuation continuation) {
        // Decodes the same StrategyOfferListBean as getStrategyOfferList.
        return this.client.requestSerialized(new RequestSpec("strategy/offer/submit/v2", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(StrategyOfferListBean.Companion.serializer()), continuation);
    }

    public final Object analyzeStrategyPositions(String body, continuation continuation) {
        return this.client.requestSerialized(new RequestSpec("strategy/position/analysis", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(StrategyPositionListBean.Companion.serializer()), continuation);
    }

    public final Object setPortfolioShow(String body, continuation continuation) {
        return this.client.requestSerialized(new RequestSpec("strategy/position/setPortfolioShow", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(RawJsonString.Companion.serializer()), continuation);
    }

    /**
     * stUserId and strategyId are both optional; with only strategyId given, the query holds the
     * single entry "strategyId".
     */
    public final Object getPublishedStrategy(String stUserId, String strategyId, continuation continuation) {
        Map params = MapUtils.newMap();
        if (stUserId != null) {
            params.put("stUserId", stUserId);
        }
        if (strategyId != null) {
            params.put("strategyId", strategyId);
        }
        return this.client.requestSerialized(new RequestSpec("strategy/publish", HttpMethod2.GET, MapUtils.build(params), null, null, false, false, 120, null), ApiResponseEnvelope.Companion.serializer(StrategyData.Companion.serializer()), continuation);
    }

    public final Object getSpTopDetail(String body, continuation continuation) {
        return this.client.requestSerialized(new RequestSpec("strategy/sp/detail/top", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(StrategyData.Companion.serializer()), continuation);
    }

    /**
     * The caller's map is passed through unchanged as the query. This is one of the calls with the
     * first flag set to true, and the constant drops from 120 to 88 to match it; keep the flag and
     * the constant together when editing.
     */
    public final Object getSpFansCount(Map<String, String> map, continuation continuation) {
        return this.client.requestSerialized(new RequestSpec("strategy/sp/fans/count", HttpMethod2.GET, map, null, null, true, false, 88, null), ApiResponseEnvelope.Companion.serializer(StStrategyFansCountBean.Companion.serializer()), continuation);
    }

    public final Object filterSignal(String body, continuation continuation) {
        // The data is a list of StrategyData rather than the single object that the neighbouring
        // strategy calls return.
        return this.client.requestSerialized(new RequestSpec("strategy/sp/filter-signal", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(SerializerFactory.listOf(StrategyData.Companion.serializer())), continuation);
    }

    public final Object getTopClickStrategies(String stUserId, continuation continuation) {
        // Unlike its siblings, a null stUserId is not dropped: it is sent as an empty string, so
        // the "stUserId" key is always present.
        return this.client.requestSerialized(new RequestSpec("strategy/sp/getTopClickStrategies", HttpMethod2.GET, MapUtils.singletonMap(new Pair<>("stUserId", stUserId == null ? "" : stUserId)), null, null, false, false, 120, null), ApiResponseEnvelope.Companion.serializer(SerializerFactory.listOf(StTopBean.Companion.serializer())), continuation);
    }

    public final Object getMultiAccountOfferList(String stUserId, continuation continuation) {
        // Returns StProfileStrategiesBean, although the path names an offer list.
        return this.client.requestSerialized(new RequestSpec("strategy/sp/multi-account-list-offer", HttpMethod2.GET, stUserId != null ? MapUtils.singletonMap(new Pair<>("stUserId", stUserId)) : kotlin.collections.MapsKt.emptyMap(), null, null, false, false, 120, null), ApiResponseEnvelope.Companion.serializer(StProfileStrategiesBean.Companion.serializer()), continuation);
    }

    public final Object createSpStrategy(String body, continuation continuation) {
        return this.client.requestSerialized(new RequestSpec("strategy/sp/new/v3", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(StrategyData.Companion.serializer()), continuation);
    }

    public final Object getSignalSummary(String body, continuation continuation) {
        return this.client.requestSerialized(new RequestSpec("strategy/sp/signal/multi-account-summary", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(StProfileSummaryBean.Companion.serializer()), continuation);
    }

    public final Object updateStrategy(String body, continuation continuation) {
        return this.client.requestSerialized(new RequestSpec("strategy/update/v3", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(StrategyData.Companion.serializer()), continuation);
    }

    /**
     * Both parameters are optional query entries, and the ClosedHistoryBean payload is nullable,
     * so callers must handle missing data.
     */
    public final Object getCloseHistory(String positionId, String portfolioId, continuation continuation) {
        Map params = MapUtils.newMap();
        if (positionId != null) {
            params.put("positionId", positionId);
        }
        if (portfolioId != null) {
            params.put("portfolioId", portfolioId);
        }
        return this.client.requestSerialized(new RequestSpec("trade/list/closeHistory", HttpMethod2.GET, MapUtils.build(params), null, null, false, false, 120, null), ApiResponseEnvelope.Companion.serializer(SerializerFactory.nullable(ClosedHistoryBean.Companion.serializer())), continuation);
    }

    public final Object getDealsHistoryPage(Map<String, String> map, continuation continuation) {
        // Although this is a POST, the map goes into the third slot with the query-style constant
        // 120 and no body, the same slots a GET uses.
        return this.client.requestSerialized(new RequestSpec("trade/list/deals-history/page", HttpMethod2.POST, map, null, null, false, false, 120, null), ApiResponseEnvelope.Companion.serializer(StTradeHistoryOrdersData.Companion.serializer()), continuation);
    }

    public final Object getFundHistory(String body, continuation continuation) {
        // The data decodes as a list of CopyFundingData.
        return this.client.requestSerialized(new RequestSpec("trade/list/getFundHistoryByParam", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(SerializerFactory.listOf(CopyFundingData.Companion.serializer())), continuation);
    }

    public final Object cancelPosition(String body, continuation continuation) {
        return this.client.requestSerialized(new RequestSpec("trade/position/cancel", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(RawJsonString.Companion.serializer()), continuation);
    }

    /**
     * The body goes into the fifth slot, while eventId goes into the fourth map under the
     * lowercase key "eventid", never into the body. Passing a null eventId sends an empty fourth
     * map. Constant 100 marks this body-plus-fourth-map shape, which is shared with pauseFollowing
     * and resumeFollowing.
     */
    public final Object closePosition(String body, String eventId, continuation continuation) {
        return this.client.requestSerialized(new RequestSpec("trade/position/close", HttpMethod2.POST, null, eventId != null ? MapUtils.singletonMap(new Pair<>("eventid", eventId)) : kotlin.collections.MapsKt.emptyMap(), body, false, false, 100, null), ApiResponseEnvelope.Companion.serializer(RawJsonString.Companion.serializer()), continuation);
    }

    public final Object getSummerFundStatistics(String body, continuation continuation) {
        // The first flag is true here, and the constant is 76 instead of the 108 used by other
        // body-only POSTs.
        return this.client.requestSerialized(new RequestSpec("trade/summerFundQueryOptimizeList", HttpMethod2.POST, null, null, body, true, false, 76, null), ApiResponseEnvelope.Companion.serializer(CopyFundStatisticsBean.Companion.serializer()), continuation);
    }

    /**
     * Optional accountId and currency become query entries, and the data is decoded as one string
     * rather than a number, so callers parse it themselves.
     */
    public final Object getDepositAuthorityAmount(String accountId, String currency, continuation continuation) {
        Map params = MapUtils.newMap();
        if (accountId != null) {
            params.put("accountId", accountId);
        }
        if (currency != null) {
            params.put("currency", currency);
        }
        return this.client.requestSerialized(new RequestSpec("account/get-deposit-authority-amount", HttpMethod2.GET, MapUtils.build(params), null, null, false, false, 120, null), ApiResponseEnvelope.Companion.serializer(SerializerFactory.scalar(StringFormatter.STRING)), continuation);
    }

    public final Object updateAllocation(String body, continuation continuation) {
        // Body-only POST that returns raw JSON, with the same shape as removeCopier and
        // cancelPosition.
        return this.client.requestSerialized(new RequestSpec("trade/update/allocation/v3", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(RawJsonString.Companion.serializer()), continuation);
    }

    public final Object pauseFollowing(String body, String eventId, continuation continuation) {
        // Has the same slot layout as closePosition, with eventId under "eventid" in the fourth
        // map.
        return this.client.requestSerialized(new RequestSpec("account/pause/following", HttpMethod2.POST, null, eventId != null ? MapUtils.singletonMap(new Pair<>("eventid", eventId)) : kotlin.collections.MapsKt.emptyMap(), body, false, false, 100, null), ApiResponseEnvelope.Companion.serializer(RawJsonString.Companion.serializer()), continuation);
    }

    public final Object recordUserClick(String stUserId, continuation continuation) {
        // Only stUserId is sent, and it is omitted when null; the response is kept as raw JSON.
        return this.client.requestSerialized(new RequestSpec("user/click", HttpMethod2.GET, stUserId != null ? MapUtils.singletonMap(new Pair<>("stUserId", stUserId)) : kotlin.collections.MapsKt.emptyMap(), null, null, false, false, 120, null), ApiResponseEnvelope.Companion.serializer(RawJsonString.Companion.serializer()), continuation);
    }

    public final Object removeFollowerV2(String portfolioId, String eventId, continuation continuation) {
        // A POST with no body: portfolioId fills the third map and eventid fills the fourth, and
        // each becomes an empty map when null. With both present, the constant is 112.
        return this.client.requestSerialized(new RequestSpec("account/remove/follower/v2", HttpMethod2.POST, portfolioId != null ? MapUtils.singletonMap(new Pair<>("portfolioId", portfolioId)) : kotlin.collections.MapsKt.emptyMap(), eventId != null ? MapUtils.singletonMap(new Pair<>("eventid", eventId)) : kotlin.collections.MapsKt.emptyMap(), null, false, false, 112, null), ApiResponseEnvelope.Companion.serializer(RawJsonString.Companion.serializer()), continuation);
    }

    /**
     * Returns the same StTopBean list as getTopClickStrategies, but a null stUserId is omitted
     * here rather than sent as an empty string.
     */
    public final Object getTopClickSignals(String stUserId, String currentLoginAccountId, continuation continuation) {
        Map params = MapUtils.newMap();
        if (stUserId != null) {
            params.put("stUserId", stUserId);
        }
        if (currentLoginAccountId != null) {
            params.put("currentLoginAccountId", currentLoginAccountId);
        }
        return this.client.requestSerialized(new RequestSpec("user/getTopClickSignals", HttpMethod2.GET, MapUtils.build(params), null, null, false, false, 120, null), ApiResponseEnvelope.Companion.serializer(SerializerFactory.listOf(StTopBean.Companion.serializer())), continuation);
    }

    public final Object resumeFollowing(String body, String eventId, continuation continuation) {
        // Mirrors pauseFollowing, differing only in path.
        return this.client.requestSerialized(new RequestSpec("account/resume/following", HttpMethod2.POST, null, eventId != null ? MapUtils.singletonMap(new Pair<>("eventid", eventId)) : kotlin.collections.MapsKt.emptyMap(), body, false, false, 100, null), ApiResponseEnvelope.Companion.serializer(RawJsonString.Companion.serializer()), continuation);
    }

    public final Object searchUsers(String body, continuation continuation) {
        // Decodes the same list of SearchStrategyBean as searchSignals.
        return this.client.requestSerialized(new RequestSpec("user/search", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(SerializerFactory.listOf(SearchStrategyBean.Companion.serializer())), continuation);
    }

    public final Object getDailyEquityHistory(Map<String, String> map, continuation continuation) {
        // The serializer is nullable around a list, so the data may be null or a list that can
        // also be empty.
        return this.client.requestSerialized(new RequestSpec("account/sp/getDailyEquityListByAccountId", HttpMethod2.GET, map, null, null, false, false, 120, null), ApiResponseEnvelope.Companion.serializer(SerializerFactory.nullable(SerializerFactory.listOf(AccountEquityHistory.Companion.serializer()))), continuation);
    }

    public final Object getSignalDetails(String body, continuation continuation) {
        return this.client.requestSerialized(new RequestSpec("user/signalDetails", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(SignalDetailsBean.Companion.serializer()), continuation);
    }

    public final Object getOpenCondition(continuation continuation) {
        // POST with no query, fourth map or body, which pairs with the constant 124, like the GET
        // in getProfitShareCycleTypes.
        return this.client.requestSerialized(new RequestSpec("account/sp/openCondition", HttpMethod2.POST, null, null, null, false, false, 124, null), ApiResponseEnvelope.Companion.serializer(OpenConditionData.Companion.serializer()), continuation);
    }

    public final Object becomeSignalProvider(continuation continuation) {
        // Takes only the continuation; the server identifies the user without any argument from
        // this side.
        return this.client.requestSerialized(new RequestSpec("user/sp/become-signal", HttpMethod2.POST, null, null, null, false, false, 124, null), ApiResponseEnvelope.Companion.serializer(RawJsonString.Companion.serializer()), continuation);
    }

    public final Object updateAuthorityAccepted(continuation continuation) {
        // Has the same empty-request shape as becomeSignalProvider, and the result is kept as raw
        // JSON.
        return this.client.requestSerialized(new RequestSpec("account/sp/update/authorityAccepted", HttpMethod2.POST, null, null, null, false, false, 124, null), ApiResponseEnvelope.Companion.serializer(RawJsonString.Companion.serializer()), continuation);
    }

    public final Object getFansWithAccount(Map<String, String> map, continuation continuation) {
        // The caller's map is sent unchanged as the query.
        return this.client.requestSerialized(new RequestSpec("watched-relation/sp/list/fans/withAccount", HttpMethod2.GET, map, null, null, false, false, 120, null), ApiResponseEnvelope.Companion.serializer(StWatchersResBean.Companion.serializer()), continuation);
    }

    public final Object getOrderDetailList(String body, continuation continuation) {
        // Like getSummerFundStatistics, this sets the first flag and uses 76. It decodes the same
        // StrategyOrderData as getStrategyDetailList, which is a GET.
        return this.client.requestSerialized(new RequestSpec("order/sp/order-detail/list", HttpMethod2.POST, null, null, body, true, false, 76, null), ApiResponseEnvelope.Companion.serializer(StrategyOrderData.Companion.serializer()), continuation);
    }

    public final Object removeWatcherByUserId(String req, continuation continuation) {
        // The request string is sent verbatim as the body.
        return this.client.requestSerialized(new RequestSpec("watched-relation/sp/remove/withUserId", HttpMethod2.POST, null, null, req, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(RawJsonString.Companion.serializer()), continuation);
    }

    public final Object getPreOrderList(Map<String, String> map, continuation continuation) {
        // Caller-built query map; the data decodes as StrategyOpenAndPendingData.
        return this.client.requestSerialized(new RequestSpec("order/sp/pre-order/list", HttpMethod2.GET, map, null, null, false, false, 120, null), ApiResponseEnvelope.Companion.serializer(StrategyOpenAndPendingData.Companion.serializer()), continuation);
    }

    public final Object saveWatcherWithAccountId(String req, continuation continuation) {
        // Pairs with removeWatcherByUserId, and both return raw JSON.
        return this.client.requestSerialized(new RequestSpec("watched-relation/sp/saveWithAccountId", HttpMethod2.POST, null, null, req, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(RawJsonString.Companion.serializer()), continuation);
    }

    public final Object getStrategyDetailList(Map<String, String> map, continuation continuation) {
        return this.client.requestSerialized(new RequestSpec("order/sp/strategy-detail/list", HttpMethod2.GET, map, null, null, false, false, 120, null), ApiResponseEnvelope.Companion.serializer(StrategyOrderData.Companion.serializer()), continuation);
    }

    public final Object getStrategyList(Map<String, String> map, continuation continuation) {
        // The flag is true with 88, matching getSpFansCount; the other GETs with a query map use
        // false with 120.
        return this.client.requestSerialized(new RequestSpec("order/sp/strategy/list", HttpMethod2.GET, map, null, null, true, false, 88, null), ApiResponseEnvelope.Companion.serializer(StrategyListData.Companion.serializer()), continuation);
    }

    public final Object getProfitSharingFollowers(String accountId, continuation continuation) {
        // accountId is the only query entry and is omitted when null.
        return this.client.requestSerialized(new RequestSpec("profit-sharing/profile/follower", HttpMethod2.GET, accountId != null ? MapUtils.singletonMap(new Pair<>("accountId", accountId)) : kotlin.collections.MapsKt.emptyMap(), null, null, false, false, 120, null), ApiResponseEnvelope.Companion.serializer(StProfileSharingFollowerData.Companion.serializer()), continuation);
    }

    public final Object getFollowerPortfolio(String portfolioId, continuation continuation) {
        // portfolioId is the only query entry; a null value sends an empty query.
        return this.client.requestSerialized(new RequestSpec("profit-sharing/profile/follower-portfolio", HttpMethod2.GET, portfolioId != null ? MapUtils.singletonMap(new Pair<>("portfolioId", portfolioId)) : kotlin.collections.MapsKt.emptyMap(), null, null, false, false, 120, null), ApiResponseEnvelope.Companion.serializer(StFollowerStrategyPortfolioData.Companion.serializer()), continuation);
    }

    public final Object searchSignals(String body, continuation continuation) {
        return this.client.requestSerialized(new RequestSpec("signal/list/search", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(SerializerFactory.listOf(SearchStrategyBean.Companion.serializer())), continuation);
    }

    public final Object recordStrategyClick(String strategyId, continuation continuation) {
        // A fire-and-record call whose raw JSON result is rarely needed; a null strategyId sends
        // no parameter.
        return this.client.requestSerialized(new RequestSpec("strategy/click", HttpMethod2.GET, strategyId != null ? MapUtils.singletonMap(new Pair<>("strategyId", strategyId)) : kotlin.collections.MapsKt.emptyMap(), null, null, false, false, 120, null), ApiResponseEnvelope.Companion.serializer(RawJsonString.Companion.serializer()), continuation);
    }

    public final Object approveAccountOffer(String body, continuation continuation) {
        // Approve and reject share the same body-only shape and differ only in path.
        return this.client.requestSerialized(new RequestSpec("strategy-copy/account-offer-approve", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(RawJsonString.Companion.serializer()), continuation);
    }

    public final Object rejectAccountOffer(String body, continuation continuation) {
        return this.client.requestSerialized(new RequestSpec("strategy-copy/account-offer-reject", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(RawJsonString.Companion.serializer()), continuation);
    }

    /**
     * The string filters are optional, but the int page arguments are always sent. For example,
     * pageNum 1 and pageSize 20 with a null applyStatus give the query stUserId, "pageNum"="1" and
     * "pageSize"="20".
     */
    public final Object getMultiAccountPageOffer(String stUserId, String applyStatus, int pageNum, int pageSize, continuation continuation) {
        Map params = MapUtils.newMap();
        if (stUserId != null) {
            params.put("stUserId", stUserId);
        }
        if (applyStatus != null) {
            params.put("applyStatus", applyStatus);
        }
        // No range check is made here, so zero or negative page values go to the server as typed.
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        return this.client.requestSerialized(new RequestSpec("strategy-copy/multi-account-page-offer", HttpMethod2.GET, MapUtils.build(params), null, null, false, false, 120, null), ApiResponseEnvelope.Companion.serializer(StProfileCopyResBean.Companion.serializer()), continuation);
    }

    /**
     * Both identifiers are optional; the totals come back as StProfileCopyPageTotalsBean, separate
     * from the paged list.
     */
    public final Object getMultiAccountPageTotals(String stUserId, String accountId, continuation continuation) {
        Map params = MapUtils.newMap();
        if (stUserId != null) {
            params.put("stUserId", stUserId);
        }
        if (accountId != null) {
            params.put("accountId", accountId);
        }
        return this.client.requestSerialized(new RequestSpec("strategy-copy/multi-account-page/totals-offer", HttpMethod2.GET, MapUtils.build(params), null, null, false, false, 120, null), ApiResponseEnvelope.Companion.serializer(StProfileCopyPageTotalsBean.Companion.serializer()), continuation);
    }

    public final Object getCopyRequestList(String body, continuation continuation) {
        return this.client.requestSerialized(new RequestSpec("strategy-copy/request-list", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(SerializerFactory.listOf(FollowDetailsData.Companion.serializer())), continuation);
    }

    /**
     * Every argument is optional and omitted when null, so a call with all three null sends an
     * empty query. Note that the key for id is the bare string "id".
     */
    public final Object getCopySettings(String type, String id, String fundOptType, continuation continuation) {
        Map params = MapUtils.newMap();
        if (type != null) {
            params.put("type", type);
        }
        if (id != null) {
            params.put("id", id);
        }
        if (fundOptType != null) {
            params.put("fundOptType", fundOptType);
        }
        return this.client.requestSerialized(new RequestSpec("strategy-copy/sp/settings/v2", HttpMethod2.GET, MapUtils.build(params), null, null, false, false, 120, null), ApiResponseEnvelope.Companion.serializer(StStrategyCopySettingsData.Companion.serializer()), continuation);
    }

    public final Object submitLoadKyc(String body, continuation continuation) {
        // Returns the same settings payload as getCopySettings, so the response can replace the
        // settings the caller already holds.
        return this.client.requestSerialized(new RequestSpec("strategy-copy/sp/submit-load-kyc", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(StStrategyCopySettingsData.Companion.serializer()), continuation);
    }

    public final Object submitCopyOrder(String body, continuation continuation) {
        // The result decodes as StStrategyCopySubmitBean, unlike updateCopyOffer, which keeps raw
        // JSON.
        return this.client.requestSerialized(new RequestSpec("strategy-copy/submit/v3", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(StStrategyCopySubmitBean.Companion.serializer()), continuation);
    }

    public final Object updateCopyOffer(String body, continuation continuation) {
        return this.client.requestSerialized(new RequestSpec("strategy-copy/update/v2", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(RawJsonString.Companion.serializer()), continuation);
    }

    public final Object delistStrategy(String body, continuation continuation) {
        // Body-only POST with a raw JSON result.
        return this.client.requestSerialized(new RequestSpec("strategy/delist", HttpMethod2.POST, null, null, body, false, false, 108, null), ApiResponseEnvelope.Companion.serializer(RawJsonString.Companion.serializer()), continuation);
    }

    /**
     * Bit 1 of i nulls body and bit 2 nulls eventId before delegating; obj is ignored. For
     * example, i = 2 keeps the given body but drops eventId, so the fourth map is sent empty.
     */
    public static /* synthetic */ Object closePosition$default(StrategyCopyApi strategyCopyApi, String body, String eventId, continuation continuation, int i, Object obj) {
        if ((i & 1) != 0) {
            body = null;
        }
        if ((i & 2) != 0) {
            eventId = null;
        }
        return strategyCopyApi.closePosition(body, eventId, continuation);
    }

    /**
     * Each low bit of i clears one argument: 1 clears type, 2 clears id, 4 clears fundOptType. For
     * example, i = 5 nulls type and fundOptType and keeps id, and obj is unused.
     */
    public static /* synthetic */ Object getCopySettings$default(StrategyCopyApi strategyCopyApi, String type, String id, String fundOptType, continuation continuation, int i, Object obj) {
        if ((i & 1) != 0) {
            type = null;
        }
        if ((i & 2) != 0) {
            id = null;
        }
        if ((i & 4) != 0) {
            fundOptType = null;
        }
        return strategyCopyApi.getCopySettings(type, id, fundOptType, continuation);
    }
}
