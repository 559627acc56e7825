/*
 * Each member is a single forward to UserSession, so every getter reads and every setter writes
 * that one store, and nothing is cached here. Several names map to the same call: all account-code
 * getters read getAccountCd, all token getters read getToken, and all copy-trading checks read
 * isStAccount. Setters pass null through unchanged, so what a null does is up to UserSession.
 */
package unnamed

/**
 * 用户数据：the older call names for the signed-in user's data. Every value lives in UserSession,
 * so both names read and write the same store.
 */
object UserManager {

    @JvmStatic
    fun isLogin(): Boolean = UserSession.isLoggedIn()

    @JvmStatic
    fun isLoggedIn(): Boolean = UserSession.isLoggedIn()

    /**
     * clearUser maps to UserSession.logout; there is no separate per-field reset here.
     */
    @JvmStatic
    fun clearUser() = UserSession.logout()

    @JvmStatic
    fun getToken(): String = UserSession.getToken()

    @JvmStatic
    fun token(): String = UserSession.getToken()

    @get:JvmName("tokenValue")
    val token: String
        get() = UserSession.getToken()

    @JvmStatic
    fun getUserToken(): String = UserSession.getToken()

    @JvmStatic
    fun userToken(): String = UserSession.getToken()

    @JvmStatic
    fun getLoginToken(): String = UserSession.getToken()

    @JvmStatic
    fun loginToken(): String = UserSession.getToken()

    @JvmStatic
    fun setToken(token: String?) = UserSession.setToken(token)

    /**
     * setXToken and setXtoken both call UserSession.setXtoken, which is a separate call from
     * setToken; none of the token getters here read it.
     */
    @JvmStatic
    fun setXToken(xtoken: String?) = UserSession.setXtoken(xtoken)

    @JvmStatic
    fun setXtoken(xtoken: String?) = UserSession.setXtoken(xtoken)

    @JvmStatic
    fun getTradeToken(): String = UserSession.getTradeToken()

    @JvmStatic
    fun tradeToken(): String = UserSession.getTradeToken()

    @JvmStatic
    fun setTradeToken(tradeToken: String?) = UserSession.setTradeToken(tradeToken)

    @JvmStatic
    fun getUserId(): String = UserSession.getUserId()

    @JvmStatic
    fun getLoginUserId(): String = UserSession.getUserId()

    @JvmStatic
    fun setUserId(userId: String?) = UserSession.setUserId(userId)

    @JvmStatic
    fun getUserName(): String = UserSession.getUserName()

    @JvmStatic
    fun setUserNick(userNick: String?) = UserSession.setUserNick(userNick)

    @JvmStatic
    fun setPic(pic: String?) = UserSession.setPic(pic)

    @JvmStatic
    fun setUserPic(pic: String?) = UserSession.setPic(pic)

    @JvmStatic
    fun getEmail(): String = UserSession.getEmail()

    @JvmStatic
    fun setEmail(email: String?) = UserSession.setEmail(email)

    @JvmStatic
    fun setUserTel(userTel: String?) = UserSession.setUserTel(userTel)

    @JvmStatic
    fun setCountryCode(countryCode: String?) = UserSession.setCountryCode(countryCode)

    /**
     * Unlike its neighbours, this setter calls UserSession.saveCountryNum rather than a
     * set-prefixed method.
     */
    @JvmStatic
    fun setCountryNum(countryNum: String?) = UserSession.saveCountryNum(countryNum)

    @JvmStatic
    fun setCode(code: String?) = UserSession.setCode(code)

    @JvmStatic
    fun getPassword(): String = UserSession.getPassword()

    @JvmStatic
    fun setPassword(password: String?) = UserSession.setPassword(password)

    @JvmStatic
    fun setFastCloseState(fastCloseState: String?) = UserSession.setFastCloseState(fastCloseState)

    @JvmStatic
    fun setFastCloseCopyOrder(fastCloseCopyOrder: String?) = UserSession.setFastCloseCopyOrder(fastCloseCopyOrder)

    @JvmStatic
    fun setOrderConfirmation(orderConfirmation: String?) = UserSession.setOrderConfirmation(orderConfirmation)

    // ---- 交易账户 ----

    @JvmStatic
    fun getAccountId(): String = UserSession.getAccountCd()

    /**
     * Every getter from getAccountId through getMt4AccountId reads UserSession.getAccountCd, so
     * changing where the account code comes from means changing that one call.
     */
    @JvmStatic
    fun getAccountCd(): String = UserSession.getAccountCd()

    @JvmStatic
    fun setAccountCd(accountCd: String?) = UserSession.setAccountCd(accountCd)

    /**
     * getLogin and login return the account code, not the login state; isLogin gives the state.
     */
    @JvmStatic
    fun getLogin(): String = UserSession.getAccountCd()

    @JvmStatic
    fun login(): String = UserSession.getAccountCd()

    @JvmStatic
    fun getLoginAccount(): String = UserSession.getAccountCd()

    @JvmStatic
    fun accountLogin(): String = UserSession.getAccountCd()

    @JvmStatic
    fun account(): String = UserSession.getAccountCd()

    @JvmStatic
    fun getMt4AccountId(): String = UserSession.getAccountCd()

    @JvmStatic
    fun getServerId(): String = UserSession.getServerId()

    @JvmStatic
    fun serverId(): String = UserSession.getServerId()

    @JvmStatic
    fun setAccountServer(serverId: String?) = UserSession.setAccountServer(serverId)

    @JvmStatic
    fun getAccountType(): String = UserSession.getAccountType()

    @JvmStatic
    fun setAccountType(accountType: String?) = UserSession.setAccountType(accountType)

    @JvmStatic
    fun setAccountDealType(accountDealType: String?) = UserSession.setAccountDealType(accountDealType)

    @JvmStatic
    fun setPlatform(platform: String?) = UserSession.setPlatform(platform)

    /**
     * isDemo makes the same check as isDemoAccount.
     */
    @JvmStatic
    fun isDemoAccount(): Boolean = UserSession.isDemoAccount()

    @JvmStatic
    fun isDemo(): Boolean = UserSession.isDemoAccount()

    /**
     * The six checks from isStAccount through isSt, the copy-trading names included, all return
     * UserSession.isStAccount, so they always agree.
     */
    @JvmStatic
    fun isStAccount(): Boolean = UserSession.isStAccount()

    @JvmStatic
    fun isStLogin(): Boolean = UserSession.isStAccount()

    @JvmStatic
    fun isCopyTradingAccount(): Boolean = UserSession.isStAccount()

    @JvmStatic
    fun isCopyTrading(): Boolean = UserSession.isStAccount()

    @JvmStatic
    fun isStMode(): Boolean = UserSession.isStAccount()

    @JvmStatic
    fun isSt(): Boolean = UserSession.isStAccount()

    /**
     * getPortfolioId and portfolioId read one UserSession value, and stAccountId and
     * getStAccountId read another.
     */
    @JvmStatic
    fun getPortfolioId(): String = UserSession.getPortfolioId()

    @JvmStatic
    fun portfolioId(): String = UserSession.getPortfolioId()

    @JvmStatic
    fun stAccountId(): String = UserSession.getStAccountId()

    @JvmStatic
    fun getStAccountId(): String = UserSession.getStAccountId()

    // ---- 币种 ----

    @JvmStatic
    fun getCurrencyType(): String = UserSession.getCurrency()

    /**
     * All six currency getters read UserSession.getCurrency.
     */
    @JvmStatic
    fun currencyType(): String = UserSession.getCurrency()

    @JvmStatic
    fun getCurrency(): String = UserSession.getCurrency()

    @JvmStatic
    fun currency(): String = UserSession.getCurrency()

    @JvmStatic
    fun accountCurrency(): String = UserSession.getCurrency()

    @JvmStatic
    fun getAccountCurrency(): String = UserSession.getCurrency()

    /**
     * Writes through UserSession.setCurrency, the store that every currency getter above reads; a
     * null is passed on as is.
     */
    @JvmStatic
    fun setCurrencyType(currencyType: String?) = UserSession.setCurrency(currencyType)
}
