/*
 * Reads and writes per-user account values in the SymbolCache returned by
 * MmkvCaches.INSTANCE.getUserStData(), each under a fixed string key held in an instance field.
 * Most get methods read strings through SymbolCache.readString, and the is methods read booleans
 * through SymbolCache.readBoolean, passing false. Despite the name, every matches method compares
 * nothing: it writes its argument under its key with store.write and returns that call's boolean
 * result. getServerId alone reads with store.getString and a fallback of "5".
 */
package unnamed;

public final class AccountSettings {
    public static final int $stable = SymbolCache.$stable;
    public final String accountCdKey = "accountCd";
    public final String accountDealTypeKey = "account_deal_type";
    public final String currencyTypeKey = "currency_type";
    public final String isAgentKey = "st_is_agent";
    public final String isPublicAgentKey = "st_is_public_agent";
    public final String isVirtualKey = "is_st_virtual";
    public final String kycLevelKey = "kyc_level";
    public final String leverageKey = "st_leverage";
    public final String marginCallKey = "st_margin_call";
    public final String marginStopOutKey = "st_margin_stop_out";
    public final String masterPortfolioIdKey = "master_portfolioId";
    public final String mtsAccountKey = "st_mts_account";
    public final String nicknameKey = "st_nickname";
    public final String platformKey = "platform";
    public final String readonlyStateKey = "readonly_state";
    public final String serverIdKey = "serverId";
    /**
     * Looked up once, when this object is constructed; every read and write in the class goes
     * through this one store reference.
     */
    public final SymbolCache store = MmkvCaches.INSTANCE.getUserStData();
    public final String stAccountIdKey = "st_accountId";
    public final String tokenKey = "st_token";
    public final String unlimitedLeverageAccountKey = "is_unlimited_leverage_account";
    public final String userAreaKey = "st_user_area";
    public final String userIdKey = "st_userid";

    public final String getAccountId() {
        // Reads the same key that matchesAccountId writes, so a successful write is what this
        // getter returns next.
        return SymbolCache.readString(this.store, this.stAccountIdKey, null, 2, null);
    }

    public final String getCurrencyType() {
        return SymbolCache.readString(this.store, this.currencyTypeKey, null, 2, null);
    }

    public final String getLeverage() {
        return SymbolCache.readString(this.store, this.leverageKey, null, 2, null);
    }

    public final String getMtsAccount() {
        return SymbolCache.readString(this.store, this.mtsAccountKey, null, 2, null);
    }

    public final String getToken() {
        return SymbolCache.readString(this.store, this.tokenKey, null, 2, null);
    }

    public final String getUserArea() {
        return SymbolCache.readString(this.store, this.userAreaKey, null, 2, null);
    }

    public final String getUserId() {
        return SymbolCache.readString(this.store, this.userIdKey, null, 2, null);
    }

    public final boolean isPublicAgent() {
        // Paired with matchesIsPublicAgent, which writes a Boolean under the same key.
        return SymbolCache.readBoolean(this.store, this.isPublicAgentKey, false, 2, null);
    }

    public final boolean isVirtual() {
        return SymbolCache.readBoolean(this.store, this.isVirtualKey, false, 2, null);
    }

    public final boolean matchesAccountCd(String str) {
        // Overwrites any earlier value under accountCdKey; the result is exactly what store.write
        // reports, not a comparison with the stored value.
        return this.store.write(this.accountCdKey, str);
    }

    public final boolean matchesUserId(String str) {
        // Writes under the key getUserId reads, so the two methods form a setter/getter pair.
        return this.store.write(this.userIdKey, str);
    }

    public final String getAccountCd() {
        return SymbolCache.readString(this.store, this.accountCdKey, null, 2, null);
    }

    public final String getMarginCall() {
        return SymbolCache.readString(this.store, this.marginCallKey, null, 2, null);
    }

    public final String getNickname() {
        return SymbolCache.readString(this.store, this.nicknameKey, null, 2, null);
    }

    public final boolean matchesAccountId(String str) {
        return this.store.write(this.stAccountIdKey, str);
    }

    public final boolean matchesLeverage(String str) {
        return this.store.write(this.leverageKey, str);
    }

    public final boolean matchesMtsAccount(String str) {
        return this.store.write(this.mtsAccountKey, str);
    }

    public final boolean matchesToken(String str) {
        return this.store.write(this.tokenKey, str);
    }

    public final boolean matchesUserArea(String str) {
        return this.store.write(this.userAreaKey, str);
    }

    public final boolean matchesVirtual(Boolean bool) {
        // Uses the Boolean overload of store.write; isVirtual reads this key back through
        // readBoolean.
        return this.store.write(this.isVirtualKey, bool);
    }

    public final String getMarginStopOut() {
        return SymbolCache.readString(this.store, this.marginStopOutKey, null, 2, null);
    }

    public final String getMasterPortfolioId() {
        return SymbolCache.readString(this.store, this.masterPortfolioIdKey, null, 2, null);
    }

    public final boolean matchesAccountDealType(String str) {
        return this.store.write(this.accountDealTypeKey, str);
    }

    public final boolean matchesNickname(String str) {
        return this.store.write(this.nicknameKey, str);
    }

    public final boolean isAgent() {
        // Reads the key that matchesIsAgent writes.
        return SymbolCache.readBoolean(this.store, this.isAgentKey, false, 2, null);
    }

    public final boolean matchesIsAgent(Boolean bool) {
        return this.store.write(this.isAgentKey, bool);
    }

    public final boolean matchesCurrencyType(String str) {
        return this.store.write(this.currencyTypeKey, str);
    }

    public final boolean matchesIsPublicAgent(Boolean bool) {
        return this.store.write(this.isPublicAgentKey, bool);
    }

    public final boolean matchesMarginCall(String str) {
        return this.store.write(this.marginCallKey, str);
    }

    public final boolean matchesUnlimitedLeverage(Boolean bool) {
        // Stores a Boolean under unlimitedLeverageAccountKey through the same write call the other
        // Boolean setters use.
        return this.store.write(this.unlimitedLeverageAccountKey, bool);
    }

    public final boolean matchesMarginStopOut(String str) {
        return this.store.write(this.marginStopOutKey, str);
    }

    public final boolean matchesMasterPortfolioId(String str) {
        return this.store.write(this.masterPortfolioIdKey, str);
    }

    public final boolean matchesPlatform(String str) {
        return this.store.write(this.platformKey, str);
    }

    public final boolean matchesServerId(String str) {
        return this.store.write(this.serverIdKey, str);
    }

    public final boolean matchesReadonlyState(Boolean bool) {
        return this.store.write(this.readonlyStateKey, bool);
    }

    public final String getServerId() {
        // Unlike the other getters, this bypasses SymbolCache.readString and calls store.getString
        // directly, so an unset serverId comes back as the literal "5"; matchesServerId writes the
        // same key.
        return this.store.getString(this.serverIdKey, "5");
    }
}
