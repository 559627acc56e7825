/*
 * Persists the signed-in user's session as flat key/value pairs in one MMKV store and reads each
 * value from the store on every call, so nothing is cached in memory and a getter sees the latest
 * write, including one made by another process. Text values pass through read() and write(), which
 * turn null and absent into "", so an unset field and a cleared one look the same. Counts and
 * flags are encoded directly as Int or Boolean. Checks such as isDemoAccount(), isCfdAccount() and
 * defaultCurrency() compare those stored strings with the constants below, and logout() wipes the
 * whole store.
 */
package unnamed

import com.tencent.mmkv.MMKV

/**
 * 当前登录用户的会话数据：the signed-in user's token, ids, trade account, currency and profile,
 * kept in the "vau_user_data" MMKV store (the same store MmkvCaches names), so they survive a
 * restart until logout() clears them. VauApplication initialises MMKV before any read.
 *
 * Callers reach the same value by several names (getToken()/token()/userToken, getUserId()/
 * userId()/userId, ...); each name reads the one key.
 */
object UserSession {

    /**
     * These strings are the names under which values sit in the file, so renaming one leaves the
     * value saved under the old name unread, and its getter returns "" (or false) for existing
     * users; two constants sharing a string would overwrite each other's field.
     */
    private const val KEY_TOKEN = "token"
    private const val KEY_XTOKEN = "xtoken"
    private const val KEY_TRADE_TOKEN = "trade_token"
    private const val KEY_USER_ID = "user_id"
    private const val KEY_CRM_USER_ID = "crm_user_id"
    private const val KEY_RESERVE_USER_ID = "reserve_user_id"
    private const val KEY_RESERVE_USER_TOKEN = "reserve_user_token"
    private const val KEY_USER_TYPE = "user_type"
    private const val KEY_LOGIN_TYPE = "login_type"
    private const val KEY_ACCOUNT_CD = "account_cd"
    private const val KEY_ACCOUNT_TYPE = "account_type"
    private const val KEY_ACCOUNT_DEAL_LEVEL = "account_deal_level"
    private const val KEY_ACCOUNT_STATE = "account_state"
    private const val KEY_ACCOUNT_COUNT = "account_count"
    private const val KEY_TRADING_ACCOUNT_COUNT = "trading_account_count"
    private const val KEY_PENDING_ACCOUNT = "pending_account"
    private const val KEY_SIGNAL = "is_signal"
    private const val KEY_SERVER_ID = "server_id"
    private const val KEY_CURRENCY = "currency_type"
    private const val KEY_EMAIL = "email"
    private const val KEY_USER_TEL = "user_tel"
    private const val KEY_PHONE_CODE = "phone_code"
    private const val KEY_PHONE_COUNTRY_CODE = "phone_country_code"
    private const val KEY_COUNTRY_CODE = "country_code"
    private const val KEY_COUNTRY_NUM = "country_num"
    private const val KEY_COUNTRY_ID = "country_id"
    private const val KEY_CODE = "code"
    private const val KEY_USER_NICK = "user_nick"
    private const val KEY_PIC = "pic"
    private const val KEY_KYC_LEVEL = "kyc_level"
    private const val KEY_REGULATOR = "regulator"
    private const val KEY_FAST_CLOSE_STATE = "fast_close_state"
    private const val KEY_FAST_CLOSE_COPY_ORDER = "fast_close_copy_order"
    private const val KEY_ORDER_CONFIRMATION = "order_confirmation"
    private const val KEY_SESSION_ID = "session_id"
    private const val KEY_ACCOUNT_DEAL_TYPE = "account_deal_type"
    private const val KEY_PLATFORM = "platform"
    private const val KEY_PASSWORD = "password"
    private const val KEY_PORTFOLIO_ID = "portfolio_id"
    private const val KEY_ST_ACCOUNT_ID = "st_account_id"
    private const val KEY_IDENTITY_ID = "identity_id"
    /**
     * Stored as a Boolean, not a String, so it is read with decodeBool and not through read().
     */
    private const val KEY_UNLIMITED_LEVERAGE = "is_unlimited_leverage_account"

    /** Perp account state written by the perpetual account list: "HaveAccount" once one is open. */
    private const val ACCOUNT_STATE_HAVE = "HaveAccount"

    /** Account type 3 is the demo account, 1 the live one. */
    private const val ACCOUNT_TYPE_DEMO = "3"
    private const val ACCOUNT_TYPE_LIVE = "1"

    /** Deal type 5 is the copy-trading (social trading) account. */
    private const val ACCOUNT_DEAL_TYPE_COPY = "5"

    /**
     * Only defaultCurrency() falls back to this; getCurrency() and all its aliases return "" while
     * nothing is stored.
     */
    private const val DEFAULT_CURRENCY = "USD"

    /**
     * Resolved on each access instead of being held in a field, so loading the object does not
     * touch MMKV; only the first member that reads or writes does. MULTI_PROCESS_MODE lets the
     * app's processes share the file and see each other's writes.
     */
    private val store: MMKV
        get() = MMKV.mmkvWithID("vau_user_data", MMKV.MULTI_PROCESS_MODE)

    /**
     * The "" default and the elvis both turn a missing key or a null result into "", so every
     * String getter here is non-null and callers test for emptiness; for example, isLoggedIn() is
     * false when no token key exists.
     */
    private fun read(key: String): String = store.decodeString(key, "") ?: ""

    private fun write(key: String, value: String?) {
        // Null is stored as "", which read() returns just as it does for a missing key;
        // setToken(null) therefore makes isLoggedIn() false, although the key stays in the store.
        store.encode(key, value.orEmpty())
    }

    /**
     * Where a property's default getter name (getInstance, getToken, isLoggedIn) matches a
     * function in this object, the two JVM signatures would clash; the ...Value names let both
     * exist, so Java sees getInstance() and instanceValue() side by side.
     */
    @get:JvmName("instanceValue")
    val instance: UserSession
        get() = this

    /**
     * Returns the object itself, so UserSession.getInstance().getToken() from Java reads the same
     * store as the static call.
     */
    @JvmStatic
    fun getInstance(): UserSession = this

    // ---- 登录状态 ----

    /**
     * 是否已登录：a login token is stored.
     */
    @JvmStatic
    fun isLoggedIn(): Boolean = read(KEY_TOKEN).isNotEmpty()

    @get:JvmName("loggedInValue")
    val isLoggedIn: Boolean
        get() = isLoggedIn()

    @JvmStatic
    fun isLogin(): Boolean = isLoggedIn()

    @get:JvmName("loginValue")
    val isLogin: Boolean
        get() = isLoggedIn()

    @JvmStatic
    fun hasLogin(): Boolean = isLoggedIn()

    @JvmStatic
    fun isLoggedInNow(): Boolean = isLoggedIn()

    /**
     * 退出登录：drops every value of the signed-in user.
     */
    @JvmStatic
    fun logout() {
        // clearAll() empties the whole vau_user_data store, not only the keys named here.
        // Afterwards every String getter returns "", every Boolean check here returns false, and
        // defaultCurrency() returns "USD".
        store.clearAll()
    }

    // ---- token ----

    @JvmStatic
    fun getToken(): String = read(KEY_TOKEN)

    /**
     * Each of these token aliases reads KEY_TOKEN through getToken(). The x-token and trade token
     * below are separate keys with their own setters (setXtoken, setTradeToken).
     */
    @JvmStatic
    fun token(): String = getToken()

    @get:JvmName("tokenValue")
    val token: String
        get() = getToken()

    @JvmStatic
    fun getUserToken(): String = getToken()

    @JvmStatic
    fun userToken(): String = getToken()

    @get:JvmName("userTokenValue")
    val userToken: String
        get() = getToken()

    @JvmStatic
    fun getLoginToken(): String = getToken()

    @get:JvmName("accessTokenValue")
    val accessToken: String
        get() = getToken()

    @JvmStatic
    fun setToken(token: String?) = write(KEY_TOKEN, token)

    @JvmStatic
    fun getXToken(): String = read(KEY_XTOKEN)

    @JvmStatic
    fun setXtoken(xtoken: String?) = write(KEY_XTOKEN, xtoken)

    @JvmStatic
    fun getTradeToken(): String = read(KEY_TRADE_TOKEN)

    @JvmStatic
    fun setTradeToken(tradeToken: String?) = write(KEY_TRADE_TOKEN, tradeToken)

    /**
     * The device id sent with the user's requests (DeviceInfo keeps it).
     */
    @get:JvmName("deviceIdValue")
    val deviceId: String
        get() = DeviceInfo.getDeviceId()

    @JvmStatic
    fun getSessionId(): String = read(KEY_SESSION_ID)

    @JvmStatic
    fun sessionId(): String = getSessionId()

    // ---- 用户 ----

    @JvmStatic
    fun getUserId(): String = read(KEY_USER_ID)

    @JvmStatic
    fun userId(): String = getUserId()

    @get:JvmName("userIdValue")
    val userId: String
        get() = getUserId()

    @get:JvmName("loginUserIdValue")
    val loginUserId: String
        get() = getUserId()

    @JvmStatic
    fun uid(): String = getUserId()

    @get:JvmName("uidValue")
    val uid: String
        get() = getUserId()

    @JvmStatic
    fun setUserId(userId: String?) = write(KEY_USER_ID, userId)

    @JvmStatic
    fun getCrmUserId(): String = read(KEY_CRM_USER_ID)

    @get:JvmName("crmUserIdValue")
    val crmUserId: String
        get() = getCrmUserId()

    @JvmStatic
    fun setCrmUserId(crmUserId: String?) = write(KEY_CRM_USER_ID, crmUserId)

    /**
     * The id (user id or phone) last bound to the analytics identity.
     */
    @JvmStatic
    fun saveIdentityId(identityId: String?) = write(KEY_IDENTITY_ID, identityId)

    @JvmStatic
    fun setReserveUserId(reserveUserId: String?) = write(KEY_RESERVE_USER_ID, reserveUserId)

    @JvmStatic
    fun setReserveUserToken(reserveUserToken: String?) = write(KEY_RESERVE_USER_TOKEN, reserveUserToken)

    @JvmStatic
    fun setUserType(userType: Int) {
        // Int and Boolean values bypass write(), so they have to be read back with the matching
        // decodeInt or decodeBool, as isSignalProvider() and isUnlimitedLeverage() do, and not
        // through read().
        store.encode(KEY_USER_TYPE, userType)
    }

    @JvmStatic
    fun setLoginType(loginType: Int) {
        store.encode(KEY_LOGIN_TYPE, loginType)
    }

    @JvmStatic
    fun getUserName(): String = read(KEY_USER_NICK)

    @get:JvmName("userNickValue")
    val userNick: String
        get() = getUserName()

    @get:JvmName("nicknameValue")
    val nickname: String
        get() = getUserName()

    @JvmStatic
    fun setUserNick(userNick: String?) = write(KEY_USER_NICK, userNick)

    @JvmStatic
    fun getAvatarUrl(): String = read(KEY_PIC)

    @get:JvmName("avatarUrlValue")
    val avatarUrl: String
        get() = getAvatarUrl()

    @JvmStatic
    fun setPic(pic: String?) = write(KEY_PIC, pic)

    @JvmStatic
    fun getEmail(): String = read(KEY_EMAIL)

    @get:JvmName("emailValue")
    val email: String
        get() = getEmail()

    @JvmStatic
    fun setEmail(email: String?) = write(KEY_EMAIL, email)

    @JvmStatic
    fun getPhone(): String = read(KEY_USER_TEL)

    @JvmStatic
    fun getMobile(): String = getPhone()

    @get:JvmName("mobileValue")
    val mobile: String
        get() = getPhone()

    @JvmStatic
    fun setUserTel(userTel: String?) = write(KEY_USER_TEL, userTel)

    /**
     * setUserTel() and setPhone() write the same key, so whichever runs last decides what
     * getPhone(), getMobile() and mobile return.
     */
    @JvmStatic
    fun setPhone(phone: String?) = write(KEY_USER_TEL, phone)

    @JvmStatic
    fun setPhoneCode(phoneCode: String?) = write(KEY_PHONE_CODE, phoneCode)

    @JvmStatic
    fun setPhoneCountryCode(phoneCountryCode: String?) = write(KEY_PHONE_COUNTRY_CODE, phoneCountryCode)

    /**
     * KEY_COUNTRY_CODE, KEY_COUNTRY_NUM (getCountryNum/getAreaCode) and KEY_PHONE_COUNTRY_CODE are
     * stored independently; setting one never updates the others. saveCountryCode() writes the
     * same key as setCountryCode().
     */
    @JvmStatic
    fun countryCode(): String = read(KEY_COUNTRY_CODE)

    @get:JvmName("countryCodeValue")
    val countryCode: String
        get() = countryCode()

    @JvmStatic
    fun setCountryCode(countryCode: String?) = write(KEY_COUNTRY_CODE, countryCode)

    @JvmStatic
    fun saveCountryCode(countryCode: String?) = setCountryCode(countryCode)

    /**
     * 区号 (the phone country number, e.g. "61").
     */
    @JvmStatic
    fun getCountryNum(): String = read(KEY_COUNTRY_NUM)

    @get:JvmName("countryNumValue")
    val countryNum: String
        get() = getCountryNum()

    @JvmStatic
    fun getAreaCode(): String = getCountryNum()

    @JvmStatic
    fun saveCountryNum(countryNum: String?) = write(KEY_COUNTRY_NUM, countryNum)

    @JvmStatic
    fun setCountryId(countryId: String?) = write(KEY_COUNTRY_ID, countryId)

    @JvmStatic
    fun setCode(code: String?) = write(KEY_CODE, code)

    @JvmStatic
    fun setKycLevel(kycLevel: String?) = write(KEY_KYC_LEVEL, kycLevel)

    @JvmStatic
    fun setRegulator(regulator: String?) = write(KEY_REGULATOR, regulator)

    // ---- 交易设置 ----

    @JvmStatic
    fun setFastCloseState(fastCloseState: String?) = write(KEY_FAST_CLOSE_STATE, fastCloseState)

    @JvmStatic
    fun setFastCloseCopyOrder(fastCloseCopyOrder: String?) = write(KEY_FAST_CLOSE_COPY_ORDER, fastCloseCopyOrder)

    @JvmStatic
    fun setOrderConfirmation(orderConfirmation: String?) = write(KEY_ORDER_CONFIRMATION, orderConfirmation)

    // ---- 交易账户 ----

    /**
     * 交易账号 (the trade account's login number).
     */
    @JvmStatic
    fun getAccountCd(): String = read(KEY_ACCOUNT_CD)

    @get:JvmName("accountCdValue")
    val accountCd: String
        get() = getAccountCd()

    /**
     * Every alias down to getMt4AccountId(), and getAccountInfo() further on, returns the stored
     * account number through getAccountCd(), whatever getPlatform() holds.
     */
    @JvmStatic
    fun accountId(): String = getAccountCd()

    @JvmStatic
    fun getAccountId(): String = getAccountCd()

    @get:JvmName("accountIdValue")
    val accountId: String
        get() = getAccountCd()

    @JvmStatic
    fun currentAccountId(): String = getAccountCd()

    @JvmStatic
    fun account(): String = getAccountCd()

    @JvmStatic
    fun getAccount(): String = getAccountCd()

    @JvmStatic
    fun currentAccount(): String = getAccountCd()

    @JvmStatic
    fun accountNum(): String = getAccountCd()

    @JvmStatic
    fun getLogin(): String = getAccountCd()

    @JvmStatic
    fun login(): String = getAccountCd()

    @JvmStatic
    fun loginAccount(): String = getAccountCd()

    @JvmStatic
    fun getLoginAccount(): String = getAccountCd()

    @JvmStatic
    fun getMt4AccountId(): String = getAccountCd()

    /**
     * isCfdAccount() depends on this value. For example, accountCd "1001" with type "1" or ""
     * gives true and with type "3" gives false; storing "" makes it false for any type.
     */
    @JvmStatic
    fun setAccountCd(accountCd: String?) = write(KEY_ACCOUNT_CD, accountCd)

    @JvmStatic
    fun getServerId(): String = read(KEY_SERVER_ID)

    /**
     * Although it is named setAccountServer, it writes KEY_SERVER_ID, which getServerId(),
     * serverId(), serverID, getAccountServer() and accountServer all read.
     */
    @JvmStatic
    fun setAccountServer(serverId: String?) = write(KEY_SERVER_ID, serverId)

    @JvmStatic
    fun serverId(): String = getServerId()

    @get:JvmName("serverIDValue")
    val serverID: String
        get() = getServerId()

    @JvmStatic
    fun getAccountServer(): String = getServerId()

    @get:JvmName("accountServerValue")
    val accountServer: String
        get() = getServerId()

    /**
     * 账户类型: "3" demo, "1" live.
     */
    @JvmStatic
    fun getAccountType(): String = read(KEY_ACCOUNT_TYPE)

    /**
     * Compared as exact text: "3" makes isDemoAccount() true and "1" makes isLiveAccount() true,
     * while "03" or " 3" matches neither.
     */
    @JvmStatic
    fun setAccountType(accountType: String?) = write(KEY_ACCOUNT_TYPE, accountType)

    @JvmStatic
    fun getAccountDealType(): String = read(KEY_ACCOUNT_DEAL_TYPE)

    @JvmStatic
    fun setAccountDealType(accountDealType: String?) = write(KEY_ACCOUNT_DEAL_TYPE, accountDealType)

    /**
     * 是否跟单账户：the signed-in account's deal type is the copy-trading one.
     */
    @JvmStatic
    fun isStAccount(): Boolean = getAccountDealType() == ACCOUNT_DEAL_TYPE_COPY

    @JvmStatic
    fun getPlatform(): String = read(KEY_PLATFORM)

    /**
     * isMt5() ignores case, so "MT5" and "mt5" both count, while "mt4" and "" do not.
     */
    @JvmStatic
    fun setPlatform(platform: String?) = write(KEY_PLATFORM, platform)

    @JvmStatic
    fun getPassword(): String = read(KEY_PASSWORD)

    @JvmStatic
    fun setPassword(password: String?) = write(KEY_PASSWORD, password)

    /**
     * 跟单账户的组合 id and account id.
     */
    @JvmStatic
    fun getPortfolioId(): String = read(KEY_PORTFOLIO_ID)

    @JvmStatic
    fun setMasterPortfolioId(portfolioId: String?) = write(KEY_PORTFOLIO_ID, portfolioId)

    @JvmStatic
    fun getStAccountId(): String = read(KEY_ST_ACCOUNT_ID)

    @JvmStatic
    fun setStAccountId(stAccountId: String?) = write(KEY_ST_ACCOUNT_ID, stAccountId)

    /**
     * A missing type reads as "", which is neither "3" nor "1", so such a user is neither demo nor
     * live, yet isCfdAccount() can still be true.
     */
    @JvmStatic
    fun isDemoAccount(): Boolean = getAccountType() == ACCOUNT_TYPE_DEMO

    @JvmStatic
    fun isDemo(): Boolean = isDemoAccount()

    @JvmStatic
    fun isLiveAccount(): Boolean = getAccountType() == ACCOUNT_TYPE_LIVE

    /**
     * 交易账户信息 as the analytics account_info: the signed-in trade account's number.
     */
    @JvmStatic
    fun getAccountInfo(): String = getAccountCd()

    /**
     * 是否 CFD 账户：a trade account is signed in and it is not the demo one (live, rebate and
     * copy-trading accounts).
     */
    @JvmStatic
    fun isCfdAccount(): Boolean = getAccountCd().isNotEmpty() && !isDemoAccount()

    /**
     * 是否无限杠杆账户 (stored with the account, false until set).
     */
    @JvmStatic
    fun isUnlimitedLeverage(): Boolean = store.decodeBool(KEY_UNLIMITED_LEVERAGE, false)

    /**
     * The account's trading platform is MT5 (the platform is stored as "mt4" / "mt5").
     */
    @JvmStatic
    fun isMt5(): Boolean = getPlatform().equals("mt5", ignoreCase = true)

    /**
     * Returns the nested object itself. Its getCopyInfo() reads KEY_ST_ACCOUNT_ID like
     * getStAccountId(), so it follows setStAccountId() and is "" after logout().
     */
    @JvmStatic
    fun getCopyAccount(): CopyAccount = CopyAccount

    /**
     * 跟单账户 of this session.
     */
    object CopyAccount {
        /**
         * The copy-trading account as the analytics account_copy_info: its account id, "" when
         * there is none.
         */
        fun getCopyInfo(): String = getStAccountId()
    }

    var accountDealLevel: String
        get() = read(KEY_ACCOUNT_DEAL_LEVEL)
        set(value) = write(KEY_ACCOUNT_DEAL_LEVEL, value)

    /**
     * hasPerpAccount() matches this exactly, case included; any other state, or none, counts as no
     * perpetual account.
     */
    @JvmStatic
    fun setAccountState(accountState: String?) = write(KEY_ACCOUNT_STATE, accountState)

    /**
     * 是否已有永续账户：the perpetual account list last reported "HaveAccount".
     */
    @JvmStatic
    fun hasPerpAccount(): Boolean = read(KEY_ACCOUNT_STATE) == ACCOUNT_STATE_HAVE

    @JvmStatic
    fun setAccountCount(count: Int) {
        store.encode(KEY_ACCOUNT_COUNT, count)
    }

    @JvmStatic
    fun setTradingAccountCount(count: Int) {
        store.encode(KEY_TRADING_ACCOUNT_COUNT, count)
    }

    @JvmStatic
    fun setPendingAccount(pending: Boolean) {
        store.encode(KEY_PENDING_ACCOUNT, pending)
    }

    /**
     * setSignal(true) keeps isSignalProvider() true until setSignal(false) or logout().
     */
    @JvmStatic
    fun setSignal(isSignal: Boolean) {
        store.encode(KEY_SIGNAL, isSignal)
    }

    /**
     * 是否是信号源 (set from the copy-trading account's isSignal).
     */
    @JvmStatic
    fun isSignalProvider(): Boolean = store.decodeBool(KEY_SIGNAL, false)

    // ---- 币种 ----

    /**
     * 账户币种, "" until one is stored.
     */
    @JvmStatic
    fun getCurrency(): String = read(KEY_CURRENCY)

    /**
     * Every alias down to currentCurrency() returns getCurrency() unchanged, "" included; only
     * defaultCurrency() substitutes USD.
     */
    @JvmStatic
    fun currency(): String = getCurrency()

    @get:JvmName("currencyValue")
    val currency: String
        get() = getCurrency()

    @JvmStatic
    fun currencyType(): String = getCurrency()

    @JvmStatic
    fun getCurrencyType(): String = getCurrency()

    @get:JvmName("currencyTypeValue")
    val currencyType: String
        get() = getCurrency()

    @JvmStatic
    fun currencyUnit(): String = getCurrency()

    @JvmStatic
    fun accountCurrency(): String = getCurrency()

    @JvmStatic
    fun currencyCode(): String = getCurrency()

    @get:JvmName("currencyCodeValue")
    val currencyCode: String
        get() = getCurrency()

    @JvmStatic
    fun baseCurrency(): String = getCurrency()

    @JvmStatic
    fun getBaseCurrency(): String = getCurrency()

    @JvmStatic
    fun currentCurrency(): String = getCurrency()

    /**
     * The account currency, or USD while none is stored.
     */
    @JvmStatic
    fun defaultCurrency(): String = getCurrency().ifEmpty { DEFAULT_CURRENCY }

    /**
     * Passing null or "" stores "", after which getCurrency() returns "" and defaultCurrency()
     * returns "USD" again.
     */
    @JvmStatic
    fun setCurrency(currency: String?) = write(KEY_CURRENCY, currency)
}
