/*
 * Packs a currency account into a Bundle and opens the wallet assets detail route. The account's
 * fields and each of its assets become HashMaps keyed by field name, with the asset maps nested
 * under accountAssetRes. The whole map goes in as the serializable "assets" argument, next to the
 * fiat currency and the overview flag.
 */
package unnamed;

import android.os.Bundle;

import com.quavalor.vau.business.wallet.AccountAsset;
import com.quavalor.vau.business.wallet.CurrencyAccount;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class WalletAssetsNavigator {
    public static final WalletAssetsNavigator INSTANCE = new WalletAssetsNavigator();

    public final void navigateToAssetsDetail(String fiatCurrency, boolean isFromWalletOverview, CurrencyAccount currencyAccount, String fiatBenefitsAvailableBalance) {
        // A null asset list becomes an empty list, so accountAssetRes is always present in the
        // map.
        Iterable accountAssetRes = currencyAccount.getAccountAssetRes();
        Collection assetList;
        if (accountAssetRes != null) {
            // Presized to the element count when the iterable is a Collection, and to 10
            // otherwise.
            assetList = new ArrayList(CollectionsKt.collectionSizeOrDefault(accountAssetRes, 10));
            Iterator iterator = accountAssetRes.iterator();
            while (iterator.hasNext()) {
                AccountAsset it = (AccountAsset) iterator.next();
                // Each asset map also repeats the parent account's currency, so every entry
                // carries it on its own.
                assetList.add(MapsKt.hashMapOf(new Pair[]{
                        new Pair<>("accountType", it.getAccountType()),
                        new Pair<>("totalCryptoBalance", it.getTotalCryptoBalance()),
                        new Pair<>("totalFiatBalance", it.getTotalFiatBalance()),
                        new Pair<>("percentage", it.getPercentage()),
                        new Pair<>("currency", currencyAccount.getCurrency())
                }));
            }
        } else {
            assetList = CollectionsKt.emptyList();
        }

        HashMap mapExtra = MapsKt.hashMapOf(new Pair[]{
                new Pair<>("availableBalance", currencyAccount.getAvailableBalance()),
                new Pair<>("frozen", currencyAccount.getFrozen()),
                new Pair<>("balance", currencyAccount.getBalance()),
                new Pair<>("frozenFiat", currencyAccount.getFrozenFiat()),
                new Pair<>("currency", currencyAccount.getCurrency()),
                new Pair<>("totalFiatYield", currencyAccount.getTotalFiatYield()),
                new Pair<>("totalYield", currencyAccount.getTotalYield()),
                new Pair<>("availableFiatBalance", currencyAccount.getAvailableFiatBalance()),
                new Pair<>("currencyValue", currencyAccount.getCurrencyValue()),
                new Pair<>("inTransitAmount", currencyAccount.getInTransitAmount()),
                new Pair<>("accountAssetRes", assetList)
        });
        RouterLauncher launcher = RouterLauncher.INSTANCE;
        Bundle arguments = new Bundle();
        arguments.putString("fiatCurrency", fiatCurrency);
        arguments.putBoolean("isFromWalletOverview", isFromWalletOverview);
        // mapExtra is a HashMap, which is Serializable, so it can go in through putSerializable.
        arguments.putSerializable("assets", mapExtra);
        // Added only when the value has non-whitespace content. For example, null, "" and "  " are
        // all left out of the bundle.
        if (fiatBenefitsAvailableBalance != null && !StringsKt.isBlank(fiatBenefitsAvailableBalance)) {
            arguments.putSerializable("fiatBenefitsAvailableBalance", fiatBenefitsAvailableBalance);
        }
        Unit unit = Unit.INSTANCE;
        launcher.postOpenWithBundle("/flutter/wallet/walletAssetsDetail", arguments);
    }
}
