/*
 * Backs a create-price-alert screen. loadProduct caches a product from the config API, and most
 * other methods read that cached product to supply price text, digits, trend colour and the
 * minimum step, with fallbacks while it is still null. savePriceAlert and deletePriceAlert build
 * JSON bodies that carry the session account and send them through ApiClient as suspend calls. The
 * save body also takes the symbol, the group and the point size from the cached product, so
 * loadProduct has to run before saving. observeProduct forwards product-watcher updates for this
 * page and records a page view. The alert-type labels and the hint texts come from the app's
 * string resources.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.common.view.popup.adapter.SelectCreatePriceBean
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.bean.TradeHintLocalData
import java.math.RoundingMode
import kotlin.math.pow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class PriceAlertModel : IPriceAlertModel {

    /**
     * Stays null until loadProduct gets a result, and the readers below use safe calls with
     * fallbacks.
     */
    private var product: ShareProductData? = null

    /**
     * Copied from the product's groupTitle at load time and sent as groupName on save.
     */
    private var groupName: String? = null

    /**
     * The three colours are read from the theme once, on first use.
     */
    private val staticColor by lazy {
        ThemeColors3.instance.updownStaticContentPrimaryColor()
    }

    private val upColor by lazy {
        ThemeColors3.instance.updownUpContentPrimaryColor()
    }

    private val downColor by lazy {
        ThemeColors3.instance.updownDownContentPrimaryColor()
    }

    /**
     * Each option pairs a localized label with a code string from "0" to "3". The list is built
     * once and reused.
     */
    private val priceTypes by lazy {
        val appContext = AppHolder.appContext
        listOf(
            SelectCreatePriceBean(
                appContext.getString(R.string.price_rises_above),
                "0"
            ),// 价格上涨超过
            SelectCreatePriceBean(
                appContext.getString(R.string.price_falls_to),
                "1"
            ),//价格下降至
            SelectCreatePriceBean(appContext.getString(R.string._1d_rise_exceeds), "2"),//1d涨幅超过
            SelectCreatePriceBean(appContext.getString(R.string._1d_fall_exceeds), "3"),//1d跌幅超过
        )
    }

    override fun loadProduct(id: String) {
        // A null result leaves any earlier product and group in place.
        WebApiHolder.webApiContainer.configApi().getProduct(id)?.let {
            groupName = it.groupTitle
            product = it
        }
    }

    /**
     * The points field is spread divided by 10 to the power of digits, so spread 15 with 3 digits
     * sends 0.015. A spread of exactly 0 sends 0. The enable field is always "1", and alertID is
     * sent as id.
     */
    override suspend fun savePriceAlert(
        value: String,
        direction: String,
        alertType: String,
        frequency: String,
        alertID: String
    ) = ApiClient.service().savePriceAlert(
        GsonUtil.toJson(
            mapOf(
                "account" to UserSession.account(),
                "userId" to UserSession.userId(),
                "symbol" to product?.symbol,
                "baseSymbol" to product?.baseSymbol,
                "groupName" to groupName,
                "points" to if (product?.spread == 0) 0 else product?.spread.ifNull() / 10.0.pow(
                    product?.digits.ifNull()
                ),
                "direction" to direction,
                "alertType" to alertType,
                "value" to value,
                "frequency" to frequency,
                "enable" to "1",
                "id" to alertID,
            )
        ).toRequestBody("application/json".toMediaType())
    )

    /**
     * A blank baseSymbol comes back as null, so callers have only one absent case to handle.
     */
    override fun baseSymbol() = product?.baseSymbol?.let {
        if (it.isNotBlank()) it else null
    }

    /**
     * Pairs the rise text with a colour. If there is no product, or its trend is None, the static
     * colour is used. Otherwise a negative roseAmount, such as -0.5, picks the down colour, and
     * anything from 0 up picks the up colour.
     */
    override fun roseInfo(): Pair<String?, Int> =
        product?.roseUI to (
                product?.let {
                    val color = if (it.roseAmount < 0) downColor else upColor
                    if (it.roseType == PriceTrend.None) staticColor else color
                } ?: staticColor)

    override fun digits(): Int = product?.digits.ifNull()

    /**
     * Returns two section pairs, each a title with its entries: type has four entries matching the
     * alert options, and frequency has three.
     */
    override fun hintData(): List<Any?> {
        val appContext = AppHolder.appContext
        val contentData = arrayOf(
            appContext.getString(R.string.type) to listOf(
                TradeHintLocalData(
                    title = appContext.getString(R.string.price_rises_above),
                    content = appContext.getString(R.string.triggered_when_the_last_price_rises_set_price)
                ),
                TradeHintLocalData(
                    title = appContext.getString(R.string.price_falls_to),
                    content = appContext.getString(R.string.triggered_when_the_last_price_falls_set_price)
                ),
                TradeHintLocalData(
                    title = appContext.getString(R.string._1d_rise_exceeds),
                    content = appContext.getString(R.string.triggered_when_the_price_rise_trading_day)
                ),
                TradeHintLocalData(
                    title = appContext.getString(R.string._1d_fall_exceeds),
                    content = appContext.getString(R.string.triggered_when_the_price_fall_trading_day)
                ),
            ),
            appContext.getString(R.string.frequency) to listOf(
                TradeHintLocalData(
                    title = appContext.getString(R.string.once_only),
                    content = appContext.getString(R.string.receive_an_alert_is_reached)
                ),
                TradeHintLocalData(
                    title = appContext.getString(R.string.once_every_24h),
                    content = appContext.getString(R.string.receive_an_alert_every_24h)
                ),
                TradeHintLocalData(
                    title = appContext.getString(R.string.every_time),
                    content = appContext.getString(R.string.constant_alerts_until_to_you_10_minutes)
                ),
            )
        )
        return contentData.toList()
    }

    /**
     * Wraps the single id in a list under ids.
     */
    override suspend fun deletePriceAlert(id: String) = ApiClient.service().deletePriceAlerts(
        GsonUtil.toJson(
            mapOf(
                "account" to UserSession.account(),
                "ids" to listOf(id)
            )
        ).toRequestBody("application/json".toMediaType())
    )

    /**
     * The watcher's payload is dropped and the listener only receives Unit. Each call also records
     * a page view.
     */
    override fun observeProduct(owner: LifecycleOwner, id: String, l: Observer<Unit>) {
        WebApiHolder.webApiContainer.configApi().productWatcher().observe(
            PageKey.TradeCreatePriceAlertPage,
            id,
            owner,
        ) {
            l.onChanged(Unit)
        }
        AnalyticsUtils.trackPage(
            owner,
            PageType.TradeCreatePriceAlertPage,
            PageExtras.of(listOf(id))
        )
    }

    /**
     * Code "1" reads bid, and any other code, including unknown ones, reads ask. Digits fall back
     * to 2 when no product is loaded, and FLOOR is passed as the rounding mode.
     */
    override fun formatPrice(priceTypeValue: String): String {
        val priceValue = when (priceTypeValue) {
            "1" -> {
                product?.bid
            }

            else -> {
                product?.ask
            }
        }
        val digits = product?.digits ?: 2
        return DecimalFormatUtils.format(priceValue, digits, RoundingMode.FLOOR)
    }

    /**
     * Uses the same branch as formatPrice: "1" gives the bid text, and anything else gives the ask
     * text.
     */
    override fun priceUI(priceTypeValue: String): String? {
        return when (priceTypeValue) {
            "1" -> {
                product?.getBidUI()
            }

            else -> {
                product?.getAskUI()
            }
        }
    }

    /**
     * Returns the same lazily built list on every call.
     */
    override fun alertTypes(): List<Any?> = priceTypes

    /**
     * The step is one unit in the last decimal place, so 2 digits gives "0.01". With no product
     * loaded it returns "0.0".
     */
    override fun minPriceStep(): String? {
        return product?.let {
            (1 / 10.0.pow(it.digits)).toString()
        } ?: "0.0"
    }
}
