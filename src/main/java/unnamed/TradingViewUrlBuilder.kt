/*
 * Builds the address of the bundled chart page in the app assets, passing symbol, interval, price
 * scale, session, theme and server settings as one query string. Each value is read at call time
 * from session, server, theme and feature settings, so the result reflects the state at the moment
 * of the call.
 */
package unnamed

import com.quavalor.vau.common.storage.SpManager
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlin.math.pow

/**
 * TradingView 参数构建器
 *
 * 负责拼装 TradingView 所需的 Token、服务器地址、主题、布局参数等
 */
object TradingViewUrlBuilder {

    fun buildUrl(
        symbol: String,
        baseSymbol: String,
        interval: String,
        priceScale: Int,
        portrait: Boolean,
        traderType: String,
        priceType: Int
    ): String {
        // The server id is sent in debug builds or for a logged-in user, and is left empty
        // otherwise.
        val serverId = if (BuildEnvironment.isDebug() || UserSession.isLoggedIn) {
            UserSession.getServerId()
        } else {
            ""
        }
        // Only the exact string "CFDS" selects the trade server and the "cfd" business type;
        // anything else, including other casing, uses the futures server and "futures".
        val tradeUrl = if (traderType == "CFDS") {
            ServerUrlConfig.getTrade2HttpUrl().trimEnd('/')
        } else {
            ServerUrlConfig.getFuturesHttpUrl().trimEnd('/')
        }
        // 规定 preps Type 的取值 futures / cfd
        val bizType = if (traderType == "CFDS") "cfd" else "futures"
        // Values are joined as they stand, with no per-value encoding.
        val param = "symbol=" + symbol +
                "&baseSymbol=" + baseSymbol +
                "&chartType=" + SpManager.getTradingViewChartType() +
                "&timezone=Asia/Shanghai" +
                "&product=" + "vau" +
                "&mode=" + (if (ServerUrlConfig.isTestEnv()) "prod" else "dev") +
                "&currency=" + UserSession.getCurrency() +
                "&locale=" + DeviceInfo.locale +
                "&interval=" + interval +
                "&priceScale=" + 10.0.pow(priceScale.toDouble()) +
                "&theme=" + (if (ThemeUtils.isLight) "Light" else "Dark") +
                "&token=" + UserSession.getToken() +
                "&xtoken=" + UserSession.getXToken() +
                "&serverId=" + serverId +
                "&login=" + UserSession.getLogin() +
                "&mobileType=" + ThemeUtils.getDeviceType()?.replace(" ", "")?.ifEmpty { "Android" } +
                "&userType=" + (if (UserSession.getUserType() == "5") "mt5" else "mt4") +
                "&utc=" + FeatureFlags.utcOffsetSeconds +
                "&tradeUrl=" + tradeUrl +
                "&portrait=" + (if (portrait) "1" else "0") +
                "&biz=" + bizType +
                "&priceType=" + priceType

        // The whole joined string is encoded as one piece, so its & and = separators are escaped
        // too, and the result is appended after the question mark.
        return "file:///android_asset/tradingView/index.html?" + URLEncoder.encode(
            param,
            StandardCharsets.UTF_8.name()
        )
    }
}
