/*
 * Builds JSON request bodies for several calls. Each method fills a map from its arguments and
 * from UserSession, DateRangeUtils or ThemeUtils, serializes it with GsonUtil and wraps the text
 * as an application/json OkHttp RequestBody. The keys are the field names sent over the wire, so
 * renaming one changes what is sent.
 */
package unnamed;

import com.quavalor.vau.common.util.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import kotlin.Pair;

public final class RequestBodyFactory {

    public static final RequestBodyFactory INSTANCE = new RequestBodyFactory();

    public final RequestBody buildTokenBody() {
        RequestBody.Companion bodyCompanion = RequestBody.Companion;
        // The body is {"token": value}, with the value read from UserSession at call time.
        HashMap body = new HashMap<>();
        body.put("token", UserSession.getToken());
        return bodyCompanion.create(GsonUtil.INSTANCE.toJson(body), MediaType.Companion.get("application/json"));
    }

    public final RequestBody buildRateHistoryBody(int days, String targetCurrency) {
        RequestBody.Companion bodyCompanion = RequestBody.Companion;
        // days goes out as a JSON number, while timeZone is the int offset turned into a string,
        // so an offset of 8 is sent as "8".
        Map body = kotlin.collections.m.l(
                new Pair<>("targetCurrency", targetCurrency),
                new Pair<>("days", days),
                new Pair<>("currentDay", DateRangeUtils.getCurrentDay()),
                new Pair<>("timeZone", String.valueOf(ThemeUtils.getTimeZoneOffset()))
        );
        return bodyCompanion.create(GsonUtil.INSTANCE.toJson(body), MediaType.Companion.get("application/json"));
    }

    public final RequestBody buildTimeRangeBody(String targetCurrency) {
        RequestBody.Companion bodyCompanion = RequestBody.Companion;
        // startTime and endTime are read from DateRangeUtils at call time, not taken from
        // arguments.
        Map body = kotlin.collections.m.l(
                new Pair<>("targetCurrency", targetCurrency),
                new Pair<>("startTime", DateRangeUtils.getStartTime()),
                new Pair<>("endTime", DateRangeUtils.getEndTime())
        );
        return bodyCompanion.create(GsonUtil.INSTANCE.toJson(body), MediaType.Companion.get("application/json"));
    }

    public final RequestBody buildFeedbackBody(String sceneId, int emojiScore, List answerOptions, String freeText) {
        RequestBody.Companion bodyCompanion = RequestBody.Companion;
        // Gson writes answerOptions as a JSON array and emojiScore as a number.
        Map body = kotlin.collections.m.l(
                new Pair<>("sceneId", sceneId),
                new Pair<>("emojiScore", emojiScore),
                new Pair<>("answerOptions", answerOptions),
                new Pair<>("freeText", freeText)
        );
        return bodyCompanion.create(GsonUtil.INSTANCE.toJson(body), MediaType.Companion.get("application/json"));
    }

    public final RequestBody buildEventsBody(boolean skipPopular) {
        // 1. 构造 body 内容
        Map kingkongSoltReq = kotlin.collections.m.l(
                new Pair<>("userId", UserSession.getUserId()),
                new Pair<>("mt4AccountId", UserSession.getMt4AccountId()),
                new Pair<>("isDemoAccount", UserSession.isLiveAccount() ? "0" : "1")
        );

        // The account map above sends isDemoAccount "0" for a live account and "1" otherwise. This
        // map repeats userId and mt4AccountId and adds a fixed imgType of 25 and fitModel of 0.
        Map eventsReq = kotlin.collections.m.l(
                new Pair<>("userId", UserSession.getUserId()),
                new Pair<>("mt4AccountId", UserSession.getMt4AccountId()),
                new Pair<>("imgType", 25),
                new Pair<>("fitModel", 0)
        );

        // The strategy and survey sub-requests are single-entry maps with fixed values: an empty
        // accountId and a sceneId of USER_SATISFACTION.
        Map strategyDiscoverReq = MapFactory.singleton(new Pair<>("accountId", ""));

        Map surveyCheckReq = MapFactory.singleton(new Pair<>("sceneId", "USER_SATISFACTION"));

        Map body = kotlin.collections.m.o(
                new Pair<>("kingkongSoltReq", kingkongSoltReq),
                new Pair<>("eventsReq", eventsReq),
                new Pair<>("strategyDiscoverReq", strategyDiscoverReq),
                new Pair<>("surveyCheckReq", surveyCheckReq)
        );

        // popularReq is added only when skipPopular is false, so the body holds four sub-requests
        // when skipping and five otherwise.
        if (!skipPopular) {
            Map popularReq = MapFactory.singleton(new Pair<>("account", ""));
            body.put("popularReq", popularReq);
        }

        // 2. Gson 序列化为 JSON
        String json = GsonUtil.INSTANCE.toJson(body);

        // 3. JSON → RequestBody（application/json）
        RequestBody.Companion bodyCompanion = RequestBody.Companion;
        MediaType.Companion mediaTypeCompanion = MediaType.Companion;
        MediaType mediaType = mediaTypeCompanion.get("application/json");
        return bodyCompanion.create(json, mediaType);
    }

    public static RequestBody buildEventsBody$default(RequestBodyFactory factory, boolean skipPopular, int mask, Object unused) {
        // Mask bit 1 sets skipPopular to false, so a call that omits it includes popularReq.
        return factory.buildEventsBody((mask & 1) != 0 ? false : skipPopular);
    }
}
