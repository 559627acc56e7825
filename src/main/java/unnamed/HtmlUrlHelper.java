/*
 * Builds query-parameter maps and URLs for in-app web pages and opens them in NewHtmlActivity. The
 * parameter builders return maps with fixed keys. buildUrlFor picks a base URL from the action's
 * base type and adds the action's path, and buildUrl then parses the result and adds the non-blank
 * parameters the URL does not already carry. openPage turns that URL and an optional title string
 * resource into an activity start. The static WithDefaults methods take a bit mask that swaps
 * selected arguments for defaults before they delegate.
 */
package unnamed;

import android.content.Context;

import com.quavalor.vau.base.ui.web.html.NewHtmlActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;
import kotlin.Pair;

public final class HtmlUrlHelper {

    /**
     * The class has no instance fields, so every caller of this shared instance sees the same
     * behaviour.
     */
    public static final HtmlUrlHelper instance = new HtmlUrlHelper();

    // Each set bit of the mask makes the matching argument fall back to its default.
    public static Map buildParamsWithDefaults(HtmlUrlHelper helper,
                                              String customerId,
                                              String tradingPlatform,
                                              boolean fiatAccount,
                                              String accountId,
                                              int extra,
                                              Object marker) {
        // Bit 2 nulls tradingPlatform, bit 4 forces fiatAccount to false, and bit 8 nulls
        // accountId; customerId always passes through and marker is ignored. Example: extra 6
        // keeps customerId and accountId, but passes null and false.
        return helper.buildParams(customerId,
                (extra & 2) != 0 ? null : tradingPlatform,
                (extra & 4) != 0 ? false : fiatAccount,
                (extra & 8) != 0 ? null : accountId);
    }

    public static String buildUrlForWithDefaults(HtmlUrlHelper helper, AccountAction2 accountAction2, Map queryParams, int paramIndex, Object marker) {
        // Only bit 2 is tested. When it is set, the given queryParams are replaced by
        // kotlin.collections.m.h().
        return helper.buildUrlFor(accountAction2, (paramIndex & 2) != 0 ? kotlin.collections.m.h() : queryParams);
    }

    public static void openPageWithDefaults(HtmlUrlHelper helper, Context context, AccountAction2 accountAction2, Map params, Map headers, int slot, Object marker) {
        // Bit 4 replaces params with kotlin.collections.m.h() and bit 8 passes null headers;
        // context and accountAction2 always pass through.
        helper.openPage(context, accountAction2, (slot & 4) != 0 ? kotlin.collections.m.h() : params, (slot & 8) != 0 ? null : headers);
    }

    public final Map accountParams(String accountId) {
        // A null id or a whitespace-only one adds no account keys.
        if (accountId == null || StringsKt.isBlank(accountId)) {
            return kotlin.collections.m.h();
        }
        // The same id goes under four keys, so every one of them reaches the URL together.
        return kotlin.collections.m.k(new Pair<>("accountId", accountId),
                new Pair<>("userAccount", accountId),
                new Pair<>("serverAccountId", accountId),
                new Pair<>("mt4", accountId));
    }

    public final String baseUrlFor(WebPageType webPageType) {
        switch (webPageType) {
            case MAIN_H5:
                return ServerUrlConfig.INSTANCE.getH5Url();
            case WALLET_H5:
                return ServerUrlConfig.INSTANCE.getWalletUrl();
            case OFFICIAL_WEB:
                // With an empty base, the whole URL comes from the action's path.
                return "";
            default:
                // A null webPageType throws NullPointerException at the switch before any case is
                // reached.
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String buildUrl(String baseUrl, String path, Map queryParams) {
        // Base and path are joined with no separator, so any slash between them must come from one
        // of them. If parsing fails, the method returns null, and openPage then does nothing.
        HttpUrl parsedBaseUrl = HttpUrl.j_2.d(baseUrl + path);
        if (parsedBaseUrl == null) {
            return null;
        } else {
            HttpUrl.Builder builder = parsedBaseUrl.newBuilder();
            // Insertion order is kept, so the parameters appear in the URL in the order the input
            // map iterates them.
            Map queryParamsFiltered = new LinkedHashMap();
            // Keys and values are cast to String, so any other type throws ClassCastException.
            for (Map.Entry entry : (Set<Map.Entry>) queryParams.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();

                boolean isEmpty = value == null || StringsKt.isBlank(value);
                // Blank values are dropped, and values already in the base URL win. Example: base
                // "?lang=en" with {lang=fr, id=7, x=" "} adds only id=7.
                if (!isEmpty && parsedBaseUrl.queryParameter(key) == null) {
                    queryParamsFiltered.put(entry.getKey(), entry.getValue());
                }
            }
            for (Map.Entry entry : (Set<Map.Entry>) queryParamsFiltered.entrySet()) {
                builder.addQueryParameter((String) entry.getKey(), (String) entry.getValue());
            }
            return builder.build().toString();
        }
    }

    public final Map paymentParams(String paymentId, String paymentMethod) {
        return kotlin.collections.m.k(new Pair<>("id", paymentId), new Pair<>("paymentType", paymentMethod));
    }

    public final Map paymentTimeParams(String paymentTime) {
        return MapFactory.singletonOf(new Pair<>("paymentTime", paymentTime));
    }

    public final Map currencyParams(String fiatCurrency) {
        return MapFactory.singletonOf(new Pair<>("defaultCurrency", fiatCurrency));
    }

    public final Map defaultCurrencyParams(String defaultCurrency) {
        return MapFactory.singletonOf(new Pair<>("defaultCurrency", defaultCurrency));
    }

    public final Map currencyPairParams(String defaultCurrency, String fiatCurrency) {
        return kotlin.collections.m.k(new Pair<>("defaultCurrency", defaultCurrency), new Pair<>("fiatCurrency", fiatCurrency));
    }

    public final Map buildParams(String accountId, String fiatAccount, boolean isFiat, String currency) {
        Map map = MapFactory.createBuilder();
        map.putAll(instance.accountParams(accountId));
        // The length check lets a whitespace-only fiatAccount through, unlike the blank check in
        // accountParams. fcsAccountId takes accountId as given, even when no account keys were
        // added for it.
        if (isFiat && !(fiatAccount == null || fiatAccount.length() == 0)) {
            {
                map.put("fiatCurrency", fiatAccount);
                map.put("source", "wallet");
                map.put("fcsAccountId", accountId);
            }
        }
        if (!(currency == null || currency.length() == 0)) {
            {
                // The currency argument is stored under the key sourcePage.
                map.put("sourcePage", currency);
            }
        }
        return MapFactory.build(map);
    }

    public final String buildUrlFor(AccountAction2 accountAction, Map queryParams) {
        String baseUrl = baseUrlFor(accountAction.getBaseType());
        String path = accountAction.getPath();
        return buildUrl(baseUrl, path, queryParams);
    }

    public final void openPage(Context context, AccountAction2 accountAction, Map queryParams, Map headers) {
        String url = buildUrlFor(accountAction, queryParams);
        // When the URL can't be built, the method returns without starting anything.
        if (url == null) return;

        String title = null;
        Number titleRes = accountAction.getTitleRes();
        if (titleRes != null) {
            int resId = titleRes.intValue();
            // A null context leaves the title null, but the same null context is still passed to
            // startWithDefaults.
            title = context != null ? context.getString(resId) : null;
        }
        NewHtmlActivity.NavigationHelper.startWithDefaults(
                NewHtmlActivity.Companion,
                context,
                url,
                title,
                headers,
                false, false, null, null, false, false,
                1008,
                null
        );
    }

    public final Map defaultCurrencyAndAccountParams(String defaultCurrency, String accountId) {
        Map map = MapFactory.createBuilder();
        map.put("defaultCurrency", defaultCurrency);
        // These account keys are added after defaultCurrency, and none of them shares its name.
        map.putAll(instance.accountParams(accountId));
        return MapFactory.build(map);
    }
}
