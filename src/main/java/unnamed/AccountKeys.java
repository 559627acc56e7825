/*
 * Stores account attributes under fixed string keys in the store returned by
 * MmkvCaches.INSTANCE.getVauUserPerpData(). The constructor sets the key names. Each isX method
 * writes one value under its key and returns the result of put. getAccountCd reads the account
 * code back from the same store.
 */
package unnamed;

public final class AccountKeys {
    public static final int storeName = SymbolCache.stableFlags;
    public final String accountCdKey;
    public final String accountDealTypeKey;
    public final String currencyTypeKey;
    public final String kycLevelKey;
    public final String platformKey;
    public final String readonlyStateKey;
    public final String serverIdKey;
    /**
     * Every accessor shares this one store, so a code written through isAccountCd is what
     * getAccountCd later returns.
     */
    public final SymbolCache store = MmkvCaches.INSTANCE.getVauUserPerpData();
    public final String unlimitedLeverageKey;

    public AccountKeys() {
        this.accountCdKey = "accountCd";
        this.currencyTypeKey = "currency_type";
        this.serverIdKey = "serverId";
        this.readonlyStateKey = "readonly_state";
        this.accountDealTypeKey = "account_deal_type";
        this.platformKey = "platform";
        this.kycLevelKey = "kyc_level";
        this.unlimitedLeverageKey = "is_unlimited_leverage_account";
    }

    public final String getAccountCd() {
        // Mask 2 marks the fallback argument as omitted, so the store's own default applies when
        // no account code was saved.
        return SymbolCache.getString$default(this.store, this.accountCdKey, null, 2, null);
    }

    public final boolean isAccountCd(String accountCd) {
        // Despite the is prefix this method writes; the boolean comes straight from put.
        return this.store.put(this.accountCdKey, accountCd);
    }

    public final boolean isAccountDealType(String dealType) {
        return this.store.put(this.accountDealTypeKey, dealType);
    }

    public final boolean isCurrencyType(String currencyType) {
        return this.store.put(this.currencyTypeKey, currencyType);
    }

    public final boolean isPlatform(String platform) {
        return this.store.put(this.platformKey, platform);
    }

    public final boolean isServerId(String serverId) {
        return this.store.put(this.serverIdKey, serverId);
    }

    public final boolean isUnlimitedLeverage(Boolean isUnlimitedLeverage) {
        return this.store.put(this.unlimitedLeverageKey, isUnlimitedLeverage);
    }
}
