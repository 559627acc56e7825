/*
 * Builds the POST for the kline AI question endpoint as a KmpSseRequest and hands it to
 * DomainRequester on the TRADE2_HTTPS domain. Only non-null symbol, period, serverId and login go
 * into the params map. The body is converted to a string, a fixed source entry is added, and
 * lastEventId and idleTimeoutMills are passed through unchanged.
 */
package unnamed;

import com.quavalor.vau.common.net.domain.data.DomainHttpType;

import java.util.Map;

import okhttp3.RequestBody;
import kotlin.Pair;

public final class KlineAiQaRequest implements RequestInterceptor {
	public static final KlineAiQaRequest INSTANCE = new KlineAiQaRequest();

	@Override
	public DomainResult request(String symbol, String period, String serverId, String login, RequestBody requestBody, String lastEventId, long idleTimeoutMills) {
		Map map = MapFactory.createMapBuilder();
		if (symbol != null) {
			map.put("symbol", symbol);
		}
		if (period != null) {
			map.put("period", period);
		}
		if (serverId != null) {
			map.put("serverId", serverId);
		}
		if (login != null) {
			map.put("login", login);
		}
		// Keys are added only for non-null arguments, so a null login leaves the login key out
		// entirely.
		Map params = MapFactory.build(map);
		String body = RequestBodyUtils.toBodyString(requestBody);
		Map sourceMap = MapFactory.mapOf(new Pair<>("source", "101"));
		return DomainRequester.instance.requestDomain(new KmpSseRequest("bit-news-ai/api/analysis/kline/ai-qa", HttpMethod2.POST, body, params, null, sourceMap, lastEventId, idleTimeoutMills, 16, null), DomainHttpType.TRADE2_HTTPS);
	}
}
