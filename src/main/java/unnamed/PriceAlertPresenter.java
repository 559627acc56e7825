/*
 * Backs the perpetual-contract price alert screens. It caches one product looked up by symbol, and
 * it builds the rule options and hint texts from string resources. It formats the cached product's
 * price, rise/fall rate and colour for display. It sends the user to the create page, and it
 * submits alerts by turning the form into a JSON map that is posted to the create or update
 * endpoint through ApiClient5, passing a Kotlin continuation. Every getter reads productData, so
 * loadProduct must run first, or the getters return their fallbacks.
 */
package unnamed;

import android.content.Context;

import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData;
import com.quavalor.vau.common.util.GsonUtil;
import com.quavalor.vau.home.common.view.popup.adapter.SelectCreatePriceBean;
import com.quavalor.vau.language.R;
import com.quavalor.vau.trade.bean.TradeHintLocalData;

import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import androidx.lifecycle.LifecycleOwner;
import kotlin.coroutines.Continuation;
import androidx.lifecycle.Observer;

public final class PriceAlertPresenter implements PriceAlertDataSource {

    /**
     * Last product found by loadProduct. A later failed lookup does not clear it, and each getter
     * falls back to a default value while it is null.
     */
    public PerpetualProductData productData;

    /**
     * Despite its name, on first access this holds the theme's up-content colour.
     */
    public final Lazy defaultPriceScaleLazy = LazyKt.lazy(() -> loadDefaultPriceScale());

    /**
     * Despite its name, on first access this holds the theme's static-content colour.
     */
    public final Lazy defaultFrequencyLazy = LazyKt.lazy(() -> loadDefaultFrequency());

    /**
     * Despite its name, on first access this holds the theme's down-content colour.
     */
    public final Lazy defaultRuleTypeLazy = LazyKt.lazy(() -> loadDefaultRuleType());
    
    public final Lazy ruleOptionsLazy;
    private final List getRuleOptions() {
        return (List)ruleOptionsLazy.getValue();
    }

    public PriceAlertPresenter() {
        // Created lazily, so the string resources are read only when the rule options are first
        // requested, and later calls reuse the same list.
        ruleOptionsLazy = LazyKt.lazy(() -> createRuleOptions());
    }
    
    /**
     * Four rule choices. Their ids "0" to "3" are exactly the priceType codes that submitAlert
     * switches on: rise above, drop to, 24h change over and 24h change under, in that order.
     */
    private static final List createRuleOptions() {
        SelectCreatePriceBean[] bean = new SelectCreatePriceBean[4];
        Context ctx = AppHolder.getAppContext();
        bean[0] = new SelectCreatePriceBean(
            ctx.getString(R.string.price_rises_above), "0", null, false, 12, null);
        bean[1] = new SelectCreatePriceBean(
            ctx.getString(R.string.price_drops_to), "1", null, false, 12, null);
        bean[2] = new SelectCreatePriceBean(
            ctx.getString(R.string.twenty_four_hour_change_is_over), "2", null, false, 12, null);
        bean[3] = new SelectCreatePriceBean(
            ctx.getString(R.string.twenty_four_hour_change_is_under), "3", null, false, 12, null);
        return CollectionsKt.listOf(bean);
    }
    private static final int loadDefaultPriceScale() {
        return ThemeColors.INSTANCE.updownUpContentPrimaryColor();
    }

    private static final int loadDefaultFrequency() {
        return ThemeColors.INSTANCE.updownStaticContentPrimaryColor();
    }

    public static final int loadDefaultRuleType() {
        return ThemeColors.INSTANCE.updownDownContentPrimaryColor();
    }

    @Override
    public void loadProduct(String symbol) {
        // When the container has no product for this symbol, the previously cached product is kept
        // rather than cleared.
        PerpetualProductData product = AppContainer.AppContainerHolder.getInstance().getContainer()
                    .getProduct(symbol);
        if (product != null) {
            productData = product;
        }
    }
    @Override
    public List getHints() {
        // Builds two titled hint sections. The type section lists the four rule explanations in
        // the same order as createRuleOptions. The frequency section lists once only, once every
        // 24h and every time.
        Pair[] pair = new Pair[2];
        TradeHintLocalData[] h1 = new TradeHintLocalData[4];
        TradeHintLocalData[] h2 = new TradeHintLocalData[3];
        Context ctx = AppHolder.getAppContext();
        String typeTitle = ctx.getString(R.string.type);
        h1[0] = new TradeHintLocalData(ctx.getString(R.string.price_rises_above),
            ctx.getString(R.string.triggered_when_the_rises_set_price));
        h1[1] = new TradeHintLocalData(ctx.getString(R.string.price_drops_to),
            ctx.getString(R.string.triggered_when_the_falls_set_price));
        h1[2] = new TradeHintLocalData(ctx.getString(R.string.twenty_four_hour_change_is_over),
            ctx.getString(R.string.triggered_when_the_rises_set_percentage));
        h1[3] = new TradeHintLocalData(ctx.getString(R.string.twenty_four_hour_change_is_under),
            ctx.getString(R.string.triggered_when_the_falls_set_percentage));
        pair[0] = new Pair<>(typeTitle, CollectionsKt.listOf(h1));
        String frequencyTitle = ctx.getString(R.string.frequency);
        h2[0] = new TradeHintLocalData(ctx.getString(R.string.once_only),
                ctx.getString(R.string.receive_an_alert_is_reached));
        h2[1] = new TradeHintLocalData(ctx.getString(R.string.once_every_24h),
                ctx.getString(R.string.receive_an_alert_every_24h));
        h2[2] = new TradeHintLocalData(ctx.getString(R.string.every_time),
                ctx.getString(R.string.constant_alerts_until_to_you_10_minutes));
        pair[1] = new Pair<>(frequencyTitle, CollectionsKt.listOf(h2));

        return CollectionsKt.listOf(pair);
    }
    @Override
    public List getRuleOptionsList() {
        return getRuleOptions();
    }
    @Override
    public String getSymbolName() {
        PerpetualProductData product = productData;
        return product != null ? product.getShowSymbolName() : null;
    }
    @Override
    public String getPriceStep() {
        PerpetualProductData product = productData;
        if (product != null) {
            // The smallest price increment is 10 to the power of minus the price scale. For
            // example, a scale of 2 gives Math.pow(10, -2) = 0.01, which prints as "0.01". Without
            // a product, the method returns "0.0".
            double result = Math.pow(10.0, -product.getPriceScale());
            String priceStep = String.valueOf(result);
            if (priceStep != null) {
                return priceStep;
            }
        }
        return "0.0";
    }
    @Override
    public void openCreateAlertPage(LifecycleOwner lifecycleOwner, String symbol, Observer observer) {
        // Passes a callback that signals the observer when the page calls back, then logs the page
        // view with the symbol.
        AppContainer.AppContainerHolder.getInstance().getContainer().getRouter()
            .navigate(PageKey.PerpetualCreatePriceAlertPage, symbol, lifecycleOwner, (s) -> notifyChanged(observer, (PerpetualProductData)s));
        EventReporter.logAll(EventReporter.instance, lifecycleOwner, PageType.PerpetualCreatePriceAlertPage, symbol, false, 8, null);
    }
    @Override
    public String getProductDescription(String symbol) {
        // The symbol argument is ignored. The result is the cached product's last-price text, or
        // null when the product or its UI data is missing.
        PerpetualProductData product = productData;
        if (product != null) {
            PerpetualProductData.ProductUiData productUiData = product.getProductUIData();
            if (productUiData != null) {
                String lastPriceText = productUiData.getLastPriceText();
                return lastPriceText;
            }
        }
        return null;
    }
    @Override
    public Object fetchAlerts(String symbol, Continuation continuation) {
        // Forwards the symbol and the continuation to the service's getAlerts, so callers use it
        // like a Kotlin suspend function.
        return ApiClient5.getService().getAlerts(symbol, continuation);
    }
    @Override
    public Pair getSymbolAndStatus() {
        // Each link in the chain may be missing. Any gap gives "--" as the text and
        // PriceTrend.None as the trend, and the trend is mapped to a colour by ChangeColorPalette.
        PerpetualProductData product = productData;
        PerpetualProductData.ProductUiData productUiData;
        String riseFallText;
        if (product == null || (productUiData = product.getProductUIData()) == null
                || (riseFallText = productUiData.getRiseFallRateText()) == null) {
            riseFallText = "--";
        }
        PerpetualProductData product2 = productData;
        PerpetualProductData.ProductUiData productUiData2;
        PriceTrend updownType;
        if (product2 == null || (productUiData2 = product2.getProductUIData()) == null
                || (updownType = productUiData2.getRiseFallType()) == null) {
            updownType = PriceTrend.None;
        }
        return new Pair<>(riseFallText, ChangeColorPalette.instance.getChangeColor(updownType));
    }
    @Override
    public String formatLastPrice(String symbol) {
        PerpetualProductData product = productData;
        String lastPrice;
        Double lastPriceValue;
        // A missing product or price passes null to the formatter. Present price text is parsed
        // with 0.0 as the fallback.
        if (product != null && (lastPrice = product.getLastPrice()) != null) {
            lastPriceValue = ValueUtilsKt.parseDoubleOrDefault(lastPrice, 0.0);
        } else {
            lastPriceValue = null;
        }
        PerpetualProductData product2 = productData;
        // Rounds down (FLOOR) to the product's price scale, or to 2 decimals when no product is
        // cached.
        return DecimalFormatUtils.formatNumber(lastPriceValue, product2 != null ? product2.getPriceScale() : 2, RoundingMode.FLOOR, null, 4, null);
    }
    @Override
    public int getPriceScale() {
        PerpetualProductData product = productData;
        // Gives the product's price scale, or the fallback 0 passed to intOrDefault$default when
        // no product is cached.
        return ValueUtilsKt.intOrDefault$default(product != null ? Integer.valueOf(product.getPriceScale()) : null, 0, 1, null);
    }

    /**
     * The product is ignored, so observers learn only that something changed, not what changed.
     */
    public static final void notifyChanged(Observer observer, PerpetualProductData it) {
        observer.onChanged(Unit.INSTANCE);
    }

    public final Object createAlert(Map params, Continuation continuation) {
        // Serializes the params map to JSON with Gson and sends it as an application/json request
        // body.
        RequestBody body = RequestBody.Companion.create(
            GsonUtil.instance.toJson(params),
            MediaType.Companion.get("application/json")
        );
        return ApiClient5.getService().createAlert(body, continuation);
    }
    public final Object updateAlert(Map params, Continuation continuation) {
        // Same body encoding as createAlert, but the body is sent to the update endpoint.
        RequestBody body = RequestBody.Companion.create(
            GsonUtil.instance.toJson(params),
            MediaType.Companion.get("application/json")
        );
        return ApiClient5.getService().updateAlert(body, continuation);
    }
    @Override
    public Object submitAlert(String priceValue, String symbol, String priceType,
            String frequencyType, String alertId, Continuation continuation) {
        PerpetualProductData product = productData;
        // The symbol comes from the cached product, not from the symbol argument, and it is null
        // when no product is loaded.
        String productSymbol = null;
        if (product != null) {
            productSymbol = product.getSymbol();
        }
        Map params = kotlin.collections.m.o(
            new Pair<>("symbol", productSymbol),
            new Pair<>("frequencyType", frequencyType)
        );
        // Maps the UI rule code to the server's ruleType and side: "0" gives (0,0) for price
        // above, "1" gives (0,1) for price drop, "2" gives (1,0) for change over, and "3" gives
        // (1,1) for change under. A null priceType throws NullPointerException from the string
        // switch. Any other code leaves ruleType, side and value out of the map.
        switch (priceType) {
        case "0":
            params.put("ruleType", BoxingUtils.boxInt(0));
            params.put("side", BoxingUtils.boxInt(0));
            params.put("value", priceValue);
            break;
        case "1":
            params.put("ruleType", BoxingUtils.boxInt(0));
            params.put("side", BoxingUtils.boxInt(1));
            params.put("value", priceValue);
            break;
        case "2":
            params.put("ruleType", BoxingUtils.boxInt(1));
            params.put("side", BoxingUtils.boxInt(0));
            // Percentage rules send the entered value divided by 100, so an input of 5 goes out as
            // 5 / 100, computed by DecimalMath.divide with arguments 4 and 1.
            params.put("value", DecimalMath.divide(priceValue, "100", 4, 1));
            break;
        case "3":
            params.put("ruleType", BoxingUtils.boxInt(1));
            params.put("side", BoxingUtils.boxInt(1));
            params.put("value", DecimalMath.divide(priceValue, "100", 4, 1));
            break;
        }
        // A null or empty alertId creates a new alert. Otherwise the id is added to the map and
        // the update endpoint is used instead.
        if (alertId == null || alertId.length() == 0) {
            return createAlert(params, continuation);
        } else {
            params.put("id", alertId);
            return updateAlert(params, continuation);
        }
    }
}
