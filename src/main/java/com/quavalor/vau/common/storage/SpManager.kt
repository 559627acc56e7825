/*
 * Keeps the app's settings as single entries in MMKV's default instance: most members pair one key
 * constant with a typed encode or decode, and nullable strings are saved through orEmpty(). Some
 * keys are built at call time from a constant plus a domain type, account code, symbol, user id or
 * caller prefix, which gives one entry per such value. Several methods read or write the same
 * entry, and many keys are shared with cn.com.torrovo.common.storage.SpManager, so a write through
 * either object is seen by both. There is no cache; each call goes to MMKV.defaultMMKV().
 */
package com.quavalor.vau.common.storage

import com.quavalor.vau.common.net.domain.data.DomainType
import com.tencent.mmkv.MMKV
import unnamed.UserSession

/**
 * The app's key-value settings, kept in MMKV's default instance (VauApplication initialises MMKV).
 */
object SpManager {

    /**
     * Each string is the stored key itself; renaming one leaves earlier saved data under the old
     * name, and keys shared with cn.com.torrovo.common.storage.SpManager must change in both
     * objects.
     */
    private const val KEY_STYLE_STATE = "style_state"
    private const val KEY_SUPERVISE_NUM = "supervise_num"
    private const val KEY_SMS_CODE_ID = "sms_code_id"
    private const val KEY_COUNTRY_NUM = "country_num"
    private const val KEY_COUNTRY_CODE = "country_code"
    private const val KEY_COUNTRY_NAME = "country_name"
    private const val KEY_COUNTRY_IMG_URL = "country_img_url"
    private const val KEY_USER_TEL = "user_tel"
    private const val KEY_PERP_TAB_GRAY_RULE_ENABLED = "perp_tab_gray_rule_enabled"
    private const val KEY_PERP_ORDER_PANEL_AMOUNT_UNIT_OPTION = "perp_order_panel_amount_unit_option"
    private const val KEY_PERP_UNREALIZED_PNL_TAB = "perp_unrealized_pnl_tab"
    private const val KEY_PERP_CHART_TYPE_TEXT = "perp_chart_type_text"
    private const val KEY_WALLET_CURRENT_FIAT_CURRENCY = "wallet_current_fiat_currency"
    private const val KEY_WALLET_CURRENT_CRYPTO_CURRENCY = "wallet_current_crypto_currency"
    private const val KEY_LEVERAGE_TRADE = "leverage_trade"
    private const val KEY_SECURITY_OPEN_SET_STATE = "security_open_set_state"
    private const val KEY_SECURITY_SET_STATE = "security_set_state"
    private const val KEY_UNLOCK_TIME = "unlock_time"
    private const val KEY_NEED_UNLOCK = "need_unlock"
    private const val KEY_SKIP_UNLOCK_ONCE = "skip_unlock_once"
    private const val KEY_TOUCH_ID_ENABLED = "touch_id_enabled"
    private const val KEY_IS_BIND_TOUCH_ID = "is_bind_touch_id"
    private const val KEY_PATTERN_UNLOCK = "pattern_unlock"
    private const val KEY_BACKGROUND_TIME = "background_time"
    private const val KEY_TMX_SESSION_ID = "tmx_session_id"
    private const val KEY_TOKEN_FCM = "token_fcm"
    private const val KEY_SM_ANTI_FRAUD_DEVICE_ID = "sm_anti_fraud_device_id"
    private const val KEY_STYLE_FOLLOW_SYSTEM = "style_follow_system"
    private const val KEY_REGION_USER = "region_user"
    private const val KEY_REGION_ACCOUNT = "region_account"
    private const val KEY_REGION_DEVICE = "region_device"
    private const val KEY_MARKET_VIEW_MODE = "market_view_mode"
    private const val KEY_TRADE_SWITCH_MODE = "trade_switch_mode"
    private const val KEY_VIEW_MODE = "view_mode"
    private const val KEY_REVIEW_USER_DATA = "review_user_data"
    private const val KEY_REVIEW_DEFAULT_DATA = "review_default_data"
    private const val KEY_RED_POINT_STATE = "red_point_state"
    private const val KEY_INVITATION_LAST_SELECT_ACCOUNT = "invitation_last_select_account"
    private const val KEY_DEBUG_BRAND_VERSION = "debug_brand_version"
    private const val KEY_DEBUG_BFF_SITE = "debug_bff_site"
    private const val KEY_SIGNAL_CENTER_ENTRY_GUIDE = "signal_center_entry_guide"
    private const val KEY_AGENT_ENTRY_GUIDE = "agent_entry_guide"
    private const val KEY_SCREENSHOT_SHARE_ENABLE = "screenshot_share_enable"
    private const val KEY_TRADING_VIEW_CHART_TYPE = "trading_view_chart_type"
    private const val KEY_SHOW_ST_ENTRANCE = "show_st_entrance"
    private const val KEY_ONE_TAP_ORDER_STATE = "one_tap_order_state"
    private const val KEY_MSG_REMIND = "msg_remind"
    private const val KEY_TRADE_PRODUCT_SYMBOL = "trade_product_symbol"
    private const val KEY_TRADE_PERP_PRODUCT_SYMBOL = "trade_perp_product_symbol"
    private const val KEY_SENSORS_DATA_EMAIL_EVENT_ID = "sensors_data_email_event_id"
    private const val KEY_SEARCH_PRODUCT_HISTORY = "search_product_history"
    private const val KEY_SEARCH_HISTORY = "search_history"
    private const val KEY_LIVESTREAM = "livestream"
    private const val KEY_USE_OFFLINE_WEB = "use_offline_web"
    private const val KEY_USE_SWITCH_DOMAIN = "use_switch_domain"
    private const val KEY_TRADE_SETTING_RED_DOT = "trade_setting_red_dot"
    private const val KEY_COPY_GUIDE_HAS_SHOW = "copy_guide_has_show"
    private const val KEY_MAIN_NAVBAR_FOURTH_SHOW_TYPE = "main_navbar_fourth_show_type"
    private const val KEY_KLINE_SETTING_CHART_HEIGHT = "kline_setting_chart_height"
    private const val KEY_CARD_HOME_DATA = "card_home_data"
    private const val KEY_UPGRADE_PROMPT_DISMISSED = "upgrade_prompt_dismissed"
    private const val KEY_PRICE_ALERT_NOTIFY_TIP_CLOSED = "price_alert_notify_tip_closed"
    private const val KEY_ONE_TAP_GUIDE_ENABLE = "one_tap_guide_enable"
    private const val KEY_MAIN_TAB = "main_tab"
    private const val KEY_LIVE_ENTRY_CHANNEL = "live_entry_channel"
    private const val KEY_SELECT_CHART_VIEW_MODE = "select_chart_view_mode"
    private const val KEY_MARKET_FIRST_TAB_HISTORY_LOCATION = "market_first_tab_history_location"
    private const val KEY_LOGOUT_GUIDE_DAY = "logout_guide_day"
    private const val KEY_KLINE_GUIDE_ONE_TAP_TRADE = "kline_guide_one_tap_trade"
    private const val KEY_INTERNATIONALIZATION_SWITCH = "internationalization_switch"
    private const val KEY_FUNDS_GUIDE_HAS_SHOW = "funds_guide_has_show"
    private const val KEY_CARD_UPGRADE = "card_upgrade"
    private const val KEY_APP_START_UP_IMAGE_URL = "app_start_up_image_url"
    private const val KEY_APP_START_FIRST_SA20 = "app_start_first_sa20"
    private const val KEY_PUBLIC_AGENT_RED_DOT_SHOWN = "public_agent_red_dot_shown"
    private const val KEY_MINK_GUIDE = "mink_guide"
    private const val KEY_HOMEPAGE_ACCOUNT_MERGE_GUIDE = "homepage_account_merge_guide"
    private const val KEY_HOMEPAGE_GUIDE = "homepage_guide"
    private const val KEY_AU2_GUIDE = "au2_guide"
    private const val KEY_ASSET_EYE_HIDE = "asset_eye_hide"
    private const val KEY_USER_TYPE = "user_type"
    private const val KEY_RESOURCE_CODE_REGISTER = "resource_code_register"
    private const val KEY_INVITE_CODE_REGISTER = "invite_code_register"
    private const val KEY_RAF = "raf"
    private const val KEY_LS = "ls"
    private const val KEY_CXD = "cxd"
    private const val KEY_CP = "cp"
    private const val KEY_CID = "cid"
    private const val KEY_AGENT_ACCOUNT_NUM = "agent_account_num"
    private const val KEY_PRICE_TYPE_TEXT = "price_type_text"
    private const val KEY_PLATFORM = "platform"
    private const val KEY_MARKET_SORT_MODE = "market_sort_mode"
    private const val KEY_GOOGLE_ADVERTISING_ID = "google_advertising_id"
    private const val KEY_FIREBASE_APP_INSTANCE_ID = "firebase_app_instance_id"
    private const val KEY_CURRENCY_UNIT = "currency_unit"
    private const val KEY_CLOSED_LEVERAGE_TIP_SYMBOLS = "closed_leverage_tip_symbols"
    private const val KEY_CHART_TYPE_TEXT = "chart_type_text"
    private const val KEY_CHANNEL_TYPE = "channel_type"
    private const val KEY_APPSFLYER_ID = "appsflyer_id"
    private const val KEY_DOMAIN_URL = "domain_url"
    /**
     * Only a prefix: accountScopedKey combines it with the account code and the caller's key.
     */
    private const val KEY_ACCOUNT_SCOPED = "account_scoped"
    /**
     * Prefixes: the symbol or user id is appended after an underscore, giving one entry per symbol
     * or per user.
     */
    private const val KEY_PERP_DEPTH_AGGREGATION_STEP = "perp_depth_aggregation_step"
    private const val KEY_USER_2FA_BINDED = "user_2fa_binded"
    /**
     * Suffixes: the caller's prefix is put directly in front, with no separator added.
     */
    private const val KEY_KLINE_SETTING_DATA = "kline_setting_data"
    private const val KEY_USED_MAIN_CHART_INDICATORS = "used_main_chart_indicators"
    private const val KEY_USED_SUB_CHART_INDICATORS = "used_sub_chart_indicators"
    /**
     * Written together by saveFixCode and read together by getFixCode.
     */
    private const val KEY_FIX_CODE = "fix_code"
    private const val KEY_FIX_CODE_TIME = "fix_code_time"

    /** The supervise numbers whose users go through the KYC flow. */
    private val SUPERVISED_TIERS = setOf("8", "14")

    /**
     * Looked up on every access rather than stored; MMKV.initialize must have run before any
     * member here is used.
     */
    private val mmkv: MMKV
        get() = MMKV.defaultMMKV()

    /**
     * The chosen style: 0 light, 1 dark.
     */
    @JvmStatic
    @JvmOverloads
    fun getStyleState(default: Int = 0): Int = mmkv.decodeInt(KEY_STYLE_STATE, default)

    /**
     * The email the analytics identity was bound with at login.
     */
    @JvmStatic
    @JvmOverloads
    fun getSensorsDataEmailEventId(default: String = ""): String =
        mmkv.decodeString(KEY_SENSORS_DATA_EMAIL_EVENT_ID, default) ?: default

    /**
     * 监管: true for the supervise numbers of the KYC flow (8 and 14).
     */
    @JvmStatic
    fun isSupervisedTier(): Boolean = getSuperviseNum("") in SUPERVISED_TIERS

    /**
     * JvmName keeps this getter from clashing on the JVM with the function isSupervisedTier(),
     * whose name the default getter would reuse; Java calls supervisedTierValue(). Matching is
     * exact: "14" gives true, while "014", "" or an unset key give false.
     */
    @get:JvmName("supervisedTierValue")
    val isSupervisedTier: Boolean
        get() = isSupervisedTier()

    /**
     * Same result as isSupervisedTier(), through a second name.
     */
    @JvmStatic
    fun isSupervised(): Boolean = isSupervisedTier()

    /**
     * Comes from UserSession; no MMKV entry is involved.
     */
    @JvmStatic
    fun isLoggedIn(): Boolean = UserSession.isLoggedIn()

    /**
     * The current address of each server domain, one key per business name and protocol.
     */
    @JvmStatic
    fun saveDomainUrl(type: DomainType, url: String?) {
        // Key example: a DomainType whose bizName is "api" and protocol "https" is stored under
        // "domain_url_api_https"; getDomainCurrentUrl builds the same string, so the two formats
        // must change together.
        mmkv.encode("${KEY_DOMAIN_URL}_${type.bizName}_${type.protocol}", url.orEmpty())
    }

    /**
     * After saveDomainUrl(type, null) the entry holds "", which is returned instead of this
     * default because the key exists.
     */
    @JvmStatic
    @JvmOverloads
    fun getDomainCurrentUrl(type: DomainType, default: String = ""): String =
        mmkv.decodeString("${KEY_DOMAIN_URL}_${type.bizName}_${type.protocol}", default) ?: default

    /**
     * Values kept per trade account: the key is prefixed with the signed-in account, and the
     * value is stored as its own type (Boolean, Int, Long, Float, Double or String).
     */
    @JvmStatic
    fun saveAccountScopedValue(key: String, value: Any) {
        // The prefix comes from UserSession.getAccountCd() on each call, so after an account
        // switch the same key names another entry and the previous account's value stays
        // untouched.
        val scopedKey = accountScopedKey(key)
        // The when picks the encode overload from the runtime type; any other type, such as a
        // Short 5 or an enum, is saved as toString(), here "5".
        when (value) {
            is Boolean -> mmkv.encode(scopedKey, value)
            is Int -> mmkv.encode(scopedKey, value)
            is Long -> mmkv.encode(scopedKey, value)
            is Float -> mmkv.encode(scopedKey, value)
            is Double -> mmkv.encode(scopedKey, value)
            else -> mmkv.encode(scopedKey, value.toString())
        }
    }

    /**
     * Reads a value saved by saveAccountScopedValue, as the type of the given default.
     */
    @JvmStatic
    fun getAccountScopedValue(key: String, default: Any): Any {
        // The key is built the same way as on save, so a read only finds values saved while the
        // same account code was active.
        val scopedKey = accountScopedKey(key)
        // The branch follows the default's runtime type, which must match the saved one: 0 selects
        // decodeInt and 0L decodeLong. A Short 5 saved earlier comes back through the else branch
        // as the String "5", and if decodeString yields null the original default object is
        // returned.
        return when (default) {
            is Boolean -> mmkv.decodeBool(scopedKey, default)
            is Int -> mmkv.decodeInt(scopedKey, default)
            is Long -> mmkv.decodeLong(scopedKey, default)
            is Float -> mmkv.decodeFloat(scopedKey, default)
            is Double -> mmkv.decodeDouble(scopedKey, default)
            else -> mmkv.decodeString(scopedKey, default.toString()) ?: default
        }
    }

    /**
     * Example: account code "1001" and key "lev" give "account_scoped_1001_lev".
     */
    private fun accountScopedKey(key: String): String = "${KEY_ACCOUNT_SCOPED}_${UserSession.getAccountCd()}_$key"

    /**
     * The order book's aggregation step, one per symbol.
     */
    @JvmStatic
    fun savePerpDepthOrderBookAggregationStep(symbol: String, step: String?) {
        // Symbol "BTCUSDT" is stored under "perp_depth_aggregation_step_BTCUSDT"; a null step is
        // saved as "", which later reads return instead of the default.
        mmkv.encode("${KEY_PERP_DEPTH_AGGREGATION_STEP}_$symbol", step.orEmpty())
    }

    /**
     * The default is required and returned only while no step has been saved for that symbol.
     */
    @JvmStatic
    fun getPerpDepthOrderBookAggregationStep(symbol: String, default: String): String =
        mmkv.decodeString("${KEY_PERP_DEPTH_AGGREGATION_STEP}_$symbol", default) ?: default

    /**
     * Whether the copy-trading entrance is shown; the default (null unless given) until one is saved.
     */
    @JvmStatic
    @JvmOverloads
    fun getShowStEntrance(default: Boolean? = null): Boolean? =
        if (mmkv.containsKey(KEY_SHOW_ST_ENTRANCE)) mmkv.decodeBool(KEY_SHOW_ST_ENTRANCE, false) else default

    /**
     * 2FA binding, kept per user.
     */
    @JvmStatic
    fun saveUser2faBinded(userId: String, binded: Boolean) {
        // Entry user_2fa_binded_<userId>, e.g. "user_2fa_binded_42";
        // cn.com.torrovo.common.storage.SpManager.getUserTwoFaBinded reads the same entry.
        mmkv.encode("${KEY_USER_2FA_BINDED}_$userId", binded)
    }

    /**
     * The default answers for any user id that has never been saved.
     */
    @JvmStatic
    fun isUser2faBinded(userId: String, default: Boolean): Boolean =
        mmkv.decodeBool("${KEY_USER_2FA_BINDED}_$userId", default)

    /**
     * K-line settings and chosen indicators as JSON, under the caller's user prefix.
     */
    @JvmStatic
    fun saveKlineSettingData(prefix: String, json: String?) {
        // The prefix is joined as is: "u7_" gives "u7_kline_setting_data" and "u7" gives
        // "u7kline_setting_data", so a separator must be part of the prefix. A null json is saved
        // as "".
        mmkv.encode("$prefix$KEY_KLINE_SETTING_DATA", json.orEmpty())
    }

    /**
     * Returns the default only while the prefixed key is unset.
     */
    @JvmStatic
    @JvmOverloads
    fun getKlineSettingData(prefix: String, default: String = ""): String =
        mmkv.decodeString("$prefix$KEY_KLINE_SETTING_DATA", default) ?: default

    /**
     * Same prefix joining as saveKlineSettingData, under used_main_chart_indicators.
     */
    @JvmStatic
    fun saveUsedMainChartIndicators(prefix: String, json: String?) {
        mmkv.encode("$prefix$KEY_USED_MAIN_CHART_INDICATORS", json.orEmpty())
    }

    /**
     * No default parameter: an unset key reads as "".
     */
    @JvmStatic
    fun getUsedMainChartIndicators(prefix: String): String =
        mmkv.decodeString("$prefix$KEY_USED_MAIN_CHART_INDICATORS", "") ?: ""

    /**
     * Same prefix joining, under used_sub_chart_indicators; main and sub indicators are separate
     * entries.
     */
    @JvmStatic
    fun saveUsedSubChartIndicators(prefix: String, json: String?) {
        mmkv.encode("$prefix$KEY_USED_SUB_CHART_INDICATORS", json.orEmpty())
    }

    @JvmStatic
    fun getUsedSubChartIndicators(prefix: String): String =
        mmkv.decodeString("$prefix$KEY_USED_SUB_CHART_INDICATORS", "") ?: ""

    /**
     * The invite (fix) code and the time it was saved.
     */
    @JvmStatic
    fun saveFixCode(code: String?, time: Long) {
        // Written as two entries, code first and time second, which getFixCode pairs again on
        // read; a null code is stored as "".
        mmkv.encode(KEY_FIX_CODE, code.orEmpty())
        mmkv.encode(KEY_FIX_CODE_TIME, time)
    }

    /**
     * Unset entries give Pair("", 0L).
     */
    @JvmStatic
    fun getFixCode(): Pair<String, Long> =
        Pair(mmkv.decodeString(KEY_FIX_CODE, "") ?: "", mmkv.decodeLong(KEY_FIX_CODE_TIME, 0L))

    /**
     * JvmName avoids a JVM clash: this getter would otherwise be named getFixCode(), the same as
     * the function above; Java calls fixCodeValue().
     */
    @get:JvmName("fixCodeValue")
    val fixCode: Pair<String, Long>
        get() = getFixCode()

    /**
     * isSupervisedTier reads this with default "", and cn.com.torrovo.common.storage.SpManager
     * reads and writes the same entry.
     */
    @JvmStatic
    @JvmOverloads
    fun getSuperviseNum(default: String = ""): String = mmkv.decodeString(KEY_SUPERVISE_NUM, default) ?: default

    /**
     * A null is saved as "", after which getSuperviseNum returns "" rather than its default.
     */
    @JvmStatic
    fun saveSuperviseNum(value: String?) {
        mmkv.encode(KEY_SUPERVISE_NUM, value.orEmpty())
    }

    @JvmStatic
    fun saveSmsCodeId(value: String?) {
        mmkv.encode(KEY_SMS_CODE_ID, value.orEmpty())
    }

    /**
     * The older screens' setSmsCodeId writes this same entry.
     */
    @JvmStatic
    fun getSmsCodeId(): String = mmkv.decodeString(KEY_SMS_CODE_ID, "") ?: ""

    @JvmStatic
    fun saveCountryNum(value: String?) {
        mmkv.encode(KEY_COUNTRY_NUM, value.orEmpty())
    }

    @JvmStatic
    @JvmOverloads
    fun getCountryNum(default: String = ""): String = mmkv.decodeString(KEY_COUNTRY_NUM, default) ?: default

    @JvmStatic
    fun saveCountryCode(value: String?) {
        mmkv.encode(KEY_COUNTRY_CODE, value.orEmpty())
    }

    /**
     * Unlike getCountryNum, there is no default parameter: unset reads as "".
     */
    @JvmStatic
    fun getCountryCode(): String = mmkv.decodeString(KEY_COUNTRY_CODE, "") ?: ""

    @JvmStatic
    fun saveCountryName(value: String?) {
        mmkv.encode(KEY_COUNTRY_NAME, value.orEmpty())
    }

    @JvmStatic
    fun getCountryName(): String = mmkv.decodeString(KEY_COUNTRY_NAME, "") ?: ""

    /**
     * The country image URL has its own entry, one the older SpManager does not use.
     */
    @JvmStatic
    fun saveCountryImgUrl(value: String?) {
        mmkv.encode(KEY_COUNTRY_IMG_URL, value.orEmpty())
    }

    @JvmStatic
    fun getCountryImgUrl(): String = mmkv.decodeString(KEY_COUNTRY_IMG_URL, "") ?: ""

    /**
     * Written here and by cn.com.torrovo.common.storage.SpManager.setUserTel, both under user_tel.
     */
    @JvmStatic
    fun saveUserTel(value: String?) {
        mmkv.encode(KEY_USER_TEL, value.orEmpty())
    }

    /**
     * Unset reads as false, so the gray rule stays off until savePerpTabGrayRuleEnabled(true).
     */
    @JvmStatic
    fun isPerpTabGrayRuleEnabled(): Boolean = mmkv.decodeBool(KEY_PERP_TAB_GRAY_RULE_ENABLED, false)

    @JvmStatic
    fun savePerpTabGrayRuleEnabled(value: Boolean) {
        mmkv.encode(KEY_PERP_TAB_GRAY_RULE_ENABLED, value)
    }

    /**
     * Int option, 0 when unset and the caller passes no default.
     */
    @JvmStatic
    @JvmOverloads
    fun getPerpOrderPanelAmountUnitOption(default: Int = 0): Int = mmkv.decodeInt(KEY_PERP_ORDER_PANEL_AMOUNT_UNIT_OPTION, default)

    @JvmStatic
    fun savePerpOrderPanelAmountUnitOption(value: Int) {
        mmkv.encode(KEY_PERP_ORDER_PANEL_AMOUNT_UNIT_OPTION, value)
    }

    /**
     * The selected tab is kept as an Int, 0 when unset.
     */
    @JvmStatic
    @JvmOverloads
    fun getPerpUnrealizedPnlTab(default: Int = 0): Int = mmkv.decodeInt(KEY_PERP_UNREALIZED_PNL_TAB, default)

    @JvmStatic
    fun savePerpUnrealizedPnlTab(value: Int) {
        mmkv.encode(KEY_PERP_UNREALIZED_PNL_TAB, value)
    }

    /**
     * A separate entry from getChartTypeText's chart_type_text, so the perp and other chart types
     * are kept apart.
     */
    @JvmStatic
    @JvmOverloads
    fun getPerpChartTypeText(default: String = ""): String = mmkv.decodeString(KEY_PERP_CHART_TYPE_TEXT, default) ?: default

    @JvmStatic
    fun savePerpChartTypeText(value: String?) {
        mmkv.encode(KEY_PERP_CHART_TYPE_TEXT, value.orEmpty())
    }

    /**
     * A null saved by saveWalletCurrentFiatCurrencySetting reads as "", not the default.
     */
    @JvmStatic
    @JvmOverloads
    fun getWalletCurrentFiatCurrencySetting(default: String = ""): String = mmkv.decodeString(KEY_WALLET_CURRENT_FIAT_CURRENCY, default) ?: default

    @JvmStatic
    fun saveWalletCurrentFiatCurrencySetting(value: String?) {
        mmkv.encode(KEY_WALLET_CURRENT_FIAT_CURRENCY, value.orEmpty())
    }

    @JvmStatic
    @JvmOverloads
    fun getWalletCurrentCryptoCurrencySetting(default: String = ""): String = mmkv.decodeString(KEY_WALLET_CURRENT_CRYPTO_CURRENCY, default) ?: default

    /**
     * Kept as a string, "" when unset.
     */
    @JvmStatic
    fun getLeverageTrade(): String = mmkv.decodeString(KEY_LEVERAGE_TRADE, "") ?: ""

    @JvmStatic
    fun saveLeverageTrade(value: String?) {
        mmkv.encode(KEY_LEVERAGE_TRADE, value.orEmpty())
    }

    /**
     * The open state and the set state below are separate entries, both Int with default 0.
     */
    @JvmStatic
    @JvmOverloads
    fun getSecurityOpenSetState(default: Int = 0): Int = mmkv.decodeInt(KEY_SECURITY_OPEN_SET_STATE, default)

    @JvmStatic
    fun saveSecurityOpenSetState(value: Int) {
        mmkv.encode(KEY_SECURITY_OPEN_SET_STATE, value)
    }

    @JvmStatic
    @JvmOverloads
    fun getSecuritySetState(default: Int = 0): Int = mmkv.decodeInt(KEY_SECURITY_SET_STATE, default)

    /**
     * Also changes what getLockType here and the older screens' getSecurityType return, since they
     * read this entry.
     */
    @JvmStatic
    fun saveSecuritySetState(value: Int) {
        mmkv.encode(KEY_SECURITY_SET_STATE, value)
    }

    /**
     * Reads KEY_SECURITY_SET_STATE, the entry getSecuritySetState reads, so both return the same
     * value for the same default.
     */
    @JvmStatic
    @JvmOverloads
    fun getLockType(default: Int = 0): Int = mmkv.decodeInt(KEY_SECURITY_SET_STATE, default)

    /**
     * Stored as an Int, 0 when unset.
     */
    @JvmStatic
    @JvmOverloads
    fun getUnlockTime(default: Int = 0): Int = mmkv.decodeInt(KEY_UNLOCK_TIME, default)

    @JvmStatic
    fun saveUnlockTime(value: Int) {
        mmkv.encode(KEY_UNLOCK_TIME, value)
    }

    /**
     * Reading does not reset the flag; it stays true until setNeedUnlock(false) is called.
     */
    @JvmStatic
    @JvmOverloads
    fun getNeedUnlock(default: Boolean = false): Boolean = mmkv.decodeBool(KEY_NEED_UNLOCK, default)

    @JvmStatic
    fun setNeedUnlock(value: Boolean) {
        mmkv.encode(KEY_NEED_UNLOCK, value)
    }

    /**
     * Likewise not cleared by reading; only setSkipUnlockOnce(false) turns it off.
     */
    @JvmStatic
    @JvmOverloads
    fun getSkipUnlockOnce(default: Boolean = false): Boolean = mmkv.decodeBool(KEY_SKIP_UNLOCK_ONCE, default)

    @JvmStatic
    fun setSkipUnlockOnce(value: Boolean) {
        mmkv.encode(KEY_SKIP_UNLOCK_ONCE, value)
    }

    @JvmStatic
    fun setTouchIdEnabled(value: Boolean) {
        mmkv.encode(KEY_TOUCH_ID_ENABLED, value)
    }

    @JvmStatic
    fun saveIsBindTouchId(value: Boolean) {
        mmkv.encode(KEY_IS_BIND_TOUCH_ID, value)
    }

    /**
     * A null pattern is saved as "".
     */
    @JvmStatic
    fun savePatternUnlock(value: String?) {
        mmkv.encode(KEY_PATTERN_UNLOCK, value.orEmpty())
    }

    /**
     * Saved through the Long overload of encode, so decodeLong is the matching read.
     */
    @JvmStatic
    fun setBackgroundTime(value: Long) {
        mmkv.encode(KEY_BACKGROUND_TIME, value)
    }

    /**
     * Returns the default until saveTmxSessionId stores a value; a stored null reads as "".
     */
    @JvmStatic
    @JvmOverloads
    fun getTmxSessionId(default: String = ""): String = mmkv.decodeString(KEY_TMX_SESSION_ID, default) ?: default

    @JvmStatic
    fun saveTmxSessionId(value: String?) {
        mmkv.encode(KEY_TMX_SESSION_ID, value.orEmpty())
    }

    /**
     * A null token saved earlier reads as "", the same as a token never saved.
     */
    @JvmStatic
    fun getTokenFcm(): String = mmkv.decodeString(KEY_TOKEN_FCM, "") ?: ""

    @JvmStatic
    fun saveTokenFcm(value: String?) {
        mmkv.encode(KEY_TOKEN_FCM, value.orEmpty())
    }

    /**
     * Reads the entry saveSmAntiFraudDeviceId writes, under sm_anti_fraud_device_id.
     */
    @JvmStatic
    fun getSmAntiFraudDeviceIdV2(): String = mmkv.decodeString(KEY_SM_ANTI_FRAUD_DEVICE_ID, "") ?: ""

    @JvmStatic
    fun saveSmAntiFraudDeviceId(value: String?) {
        mmkv.encode(KEY_SM_ANTI_FRAUD_DEVICE_ID, value.orEmpty())
    }

    /**
     * The older screens' getStyleState reads this same style_state entry.
     */
    @JvmStatic
    fun saveStyleState(value: Int) {
        mmkv.encode(KEY_STYLE_STATE, value)
    }

    /**
     * Unset reads as the caller's default, false when none is given.
     */
    @JvmStatic
    @JvmOverloads
    fun isStyleFollowSystem(default: Boolean = false): Boolean = mmkv.decodeBool(KEY_STYLE_FOLLOW_SYSTEM, default)

    @JvmStatic
    fun saveStyleFollowSystem(value: Boolean) {
        mmkv.encode(KEY_STYLE_FOLLOW_SYSTEM, value)
    }

    /**
     * User, account and device regions are three separate entries, each "" until saved.
     */
    @JvmStatic
    fun getRegionUser(): String = mmkv.decodeString(KEY_REGION_USER, "") ?: ""

    @JvmStatic
    fun saveUserRegion(value: String?) {
        mmkv.encode(KEY_REGION_USER, value.orEmpty())
    }

    @JvmStatic
    fun getRegionAccount(): String = mmkv.decodeString(KEY_REGION_ACCOUNT, "") ?: ""

    @JvmStatic
    fun saveAccountRegion(value: String?) {
        mmkv.encode(KEY_REGION_ACCOUNT, value.orEmpty())
    }

    @JvmStatic
    fun getRegionDevice(): String = mmkv.decodeString(KEY_REGION_DEVICE, "") ?: ""

    @JvmStatic
    fun saveDeviceRegion(value: String?) {
        mmkv.encode(KEY_REGION_DEVICE, value.orEmpty())
    }

    /**
     * Market view mode and trade switch mode are separate Int entries, each 0 until saved.
     */
    @JvmStatic
    fun getMarketViewMode(): Int = mmkv.decodeInt(KEY_MARKET_VIEW_MODE, 0)

    @JvmStatic
    fun getTradeSwitchMode(): Int = mmkv.decodeInt(KEY_TRADE_SWITCH_MODE, 0)

    @JvmStatic
    fun saveTradeSwitchMode(value: Int) {
        mmkv.encode(KEY_TRADE_SWITCH_MODE, value)
    }

    /**
     * View mode is an Int, 0 when unset.
     */
    @JvmStatic
    fun getViewMode(): Int = mmkv.decodeInt(KEY_VIEW_MODE, 0)

    /**
     * Review user data and review default data are separate string entries; a null is saved as "".
     */
    @JvmStatic
    fun saveReviewUserData(value: String?) {
        mmkv.encode(KEY_REVIEW_USER_DATA, value.orEmpty())
    }

    @JvmStatic
    fun getReviewUserData(): String = mmkv.decodeString(KEY_REVIEW_USER_DATA, "") ?: ""

    @JvmStatic
    fun saveReviewDefaultData(value: String?) {
        mmkv.encode(KEY_REVIEW_DEFAULT_DATA, value.orEmpty())
    }

    @JvmStatic
    fun getReviewDefaultData(): String = mmkv.decodeString(KEY_REVIEW_DEFAULT_DATA, "") ?: ""

    /**
     * isRedPointState reads this with the caller's default, false when none is given.
     */
    @JvmStatic
    fun saveRedPointState(value: Boolean) {
        mmkv.encode(KEY_RED_POINT_STATE, value)
    }

    @JvmStatic
    @JvmOverloads
    fun isRedPointState(default: Boolean = false): Boolean = mmkv.decodeBool(KEY_RED_POINT_STATE, default)

    @JvmStatic
    fun getInvitationLastSelectAccount(): String = mmkv.decodeString(KEY_INVITATION_LAST_SELECT_ACCOUNT, "") ?: ""

    @JvmStatic
    fun saveInvitationLastSelectAccount(value: String?) {
        mmkv.encode(KEY_INVITATION_LAST_SELECT_ACCOUNT, value.orEmpty())
    }

    /**
     * Returns the default until saveDebugBrandVersion stores a value.
     */
    @JvmStatic
    @JvmOverloads
    fun getDebugBrandVersion(default: String = ""): String = mmkv.decodeString(KEY_DEBUG_BRAND_VERSION, default) ?: default

    @JvmStatic
    fun saveDebugBrandVersion(value: String?) {
        mmkv.encode(KEY_DEBUG_BRAND_VERSION, value.orEmpty())
    }

    @JvmStatic
    fun getDebugBffSite(): String = mmkv.decodeString(KEY_DEBUG_BFF_SITE, "") ?: ""

    @JvmStatic
    fun saveDebugBffSite(value: String?) {
        mmkv.encode(KEY_DEBUG_BFF_SITE, value.orEmpty())
    }

    /**
     * Writes true only; nothing in this object writes false, so isSignalCenterEntryGuide stays
     * true once this runs.
     */
    @JvmStatic
    fun saveSignalCenterEntryGuideSeen() {
        mmkv.encode(KEY_SIGNAL_CENTER_ENTRY_GUIDE, true)
    }

    @JvmStatic
    fun isSignalCenterEntryGuide(): Boolean = mmkv.decodeBool(KEY_SIGNAL_CENTER_ENTRY_GUIDE, false)

    /**
     * Same true-only marker, for the agent entry guide.
     */
    @JvmStatic
    fun saveAgentEntryGuideSeen() {
        mmkv.encode(KEY_AGENT_ENTRY_GUIDE, true)
    }

    @JvmStatic
    fun isAgentEntryGuide(): Boolean = mmkv.decodeBool(KEY_AGENT_ENTRY_GUIDE, false)

    /**
     * saveScreenshotShareEnable and setScreenshotShareEnabled write one entry, which
     * isScreenshotShareEnable, isScreenshotShareEnabled and the older screens'
     * getScreenshotShareEnable all read with default false.
     */
    @JvmStatic
    fun saveScreenshotShareEnable(value: Boolean) {
        mmkv.encode(KEY_SCREENSHOT_SHARE_ENABLE, value)
    }

    @JvmStatic
    fun setScreenshotShareEnabled(value: Boolean) {
        mmkv.encode(KEY_SCREENSHOT_SHARE_ENABLE, value)
    }

    @JvmStatic
    fun isScreenshotShareEnable(): Boolean = mmkv.decodeBool(KEY_SCREENSHOT_SHARE_ENABLE, false)

    @JvmStatic
    fun isScreenshotShareEnabled(): Boolean = mmkv.decodeBool(KEY_SCREENSHOT_SHARE_ENABLE, false)

    /**
     * Int entry, 0 when unset.
     */
    @JvmStatic
    fun getTradingViewChartType(): Int = mmkv.decodeInt(KEY_TRADING_VIEW_CHART_TYPE, 0)

    @JvmStatic
    fun saveTradingViewChartType(value: Int) {
        mmkv.encode(KEY_TRADING_VIEW_CHART_TYPE, value)
    }

    /**
     * Once this has run, getShowStEntrance returns the saved value instead of its default, since
     * it checks containsKey first; a saved false is thus told apart from never saved.
     */
    @JvmStatic
    fun saveShowStEntrance(value: Boolean) {
        mmkv.encode(KEY_SHOW_ST_ENTRANCE, value)
    }

    /**
     * getOneTapOrderSwitch and getOneTapOrderState read the same one_tap_order_state entry,
     * default 0, which saveOneTapOrderSwitch writes.
     */
    @JvmStatic
    fun getOneTapOrderSwitch(): Int = mmkv.decodeInt(KEY_ONE_TAP_ORDER_STATE, 0)

    @JvmStatic
    fun getOneTapOrderState(): Int = mmkv.decodeInt(KEY_ONE_TAP_ORDER_STATE, 0)

    @JvmStatic
    fun saveOneTapOrderSwitch(value: Int) {
        mmkv.encode(KEY_ONE_TAP_ORDER_STATE, value)
    }

    @JvmStatic
    fun setMsgRemind(value: Boolean) {
        mmkv.encode(KEY_MSG_REMIND, value)
    }

    /**
     * getUserTradeProductSymbol reads this entry; the perp symbol below is kept separately.
     */
    @JvmStatic
    fun saveTradeProductSymbol(value: String?) {
        mmkv.encode(KEY_TRADE_PRODUCT_SYMBOL, value.orEmpty())
    }

    @JvmStatic
    fun getUserTradeProductSymbol(): String = mmkv.decodeString(KEY_TRADE_PRODUCT_SYMBOL, "") ?: ""

    @JvmStatic
    fun saveTradePerpProductSymbol(value: String?) {
        mmkv.encode(KEY_TRADE_PERP_PRODUCT_SYMBOL, value.orEmpty())
    }

    @JvmStatic
    fun getTradePerpProductSymbol(): String = mmkv.decodeString(KEY_TRADE_PERP_PRODUCT_SYMBOL, "") ?: ""

    /**
     * Read back by getSensorsDataEmailEventId; a null is saved as "".
     */
    @JvmStatic
    fun saveSensorsDataEmailEventId(value: String?) {
        mmkv.encode(KEY_SENSORS_DATA_EMAIL_EVENT_ID, value.orEmpty())
    }

    /**
     * Product search history and general search history are separate string entries.
     */
    @JvmStatic
    fun saveSearchProductHistoryKey(value: String?) {
        mmkv.encode(KEY_SEARCH_PRODUCT_HISTORY, value.orEmpty())
    }

    @JvmStatic
    @JvmOverloads
    fun getSearchProductHistoryKey(default: String = ""): String = mmkv.decodeString(KEY_SEARCH_PRODUCT_HISTORY, default) ?: default

    @JvmStatic
    fun saveSearchHistoryKey(value: String?) {
        mmkv.encode(KEY_SEARCH_HISTORY, value.orEmpty())
    }

    @JvmStatic
    @JvmOverloads
    fun getSearchHistoryKey(default: String = ""): String = mmkv.decodeString(KEY_SEARCH_HISTORY, default) ?: default

    /**
     * A null is saved as "", which getLivestream then returns instead of its default.
     */
    @JvmStatic
    fun saveLivestream(value: String?) {
        mmkv.encode(KEY_LIVESTREAM, value.orEmpty())
    }

    @JvmStatic
    @JvmOverloads
    fun getLivestream(default: String = ""): String = mmkv.decodeString(KEY_LIVESTREAM, default) ?: default

    /**
     * isUesSwitchUseOfflineWeb and isUesSwitchDomain read separate entries, each false until saved
     * true.
     */
    @JvmStatic
    fun isUesSwitchUseOfflineWeb(): Boolean = mmkv.decodeBool(KEY_USE_OFFLINE_WEB, false)

    @JvmStatic
    fun saveIsUesSwitchUseOfflineWeb(value: Boolean) {
        mmkv.encode(KEY_USE_OFFLINE_WEB, value)
    }

    @JvmStatic
    fun isUesSwitchDomain(): Boolean = mmkv.decodeBool(KEY_USE_SWITCH_DOMAIN, false)

    @JvmStatic
    fun saveIsUesSwitchDomain(value: Boolean) {
        mmkv.encode(KEY_USE_SWITCH_DOMAIN, value)
    }

    @JvmStatic
    fun isTradeSettingRedDot(): Boolean = mmkv.decodeBool(KEY_TRADE_SETTING_RED_DOT, false)

    @JvmStatic
    fun saveTradeSettingRedDot(value: Boolean) {
        mmkv.encode(KEY_TRADE_SETTING_RED_DOT, value)
    }

    @JvmStatic
    fun isCopyGuideHasShow(): Boolean = mmkv.decodeBool(KEY_COPY_GUIDE_HAS_SHOW, false)

    /**
     * True-only marker: after this, isCopyGuideHasShow returns true for good, as nothing here
     * writes false.
     */
    @JvmStatic
    fun saveCopyGuideHasShow() {
        mmkv.encode(KEY_COPY_GUIDE_HAS_SHOW, true)
    }

    /**
     * Int entry, 0 until saveMainNavbarFourthShowType stores a value.
     */
    @JvmStatic
    fun getMainNavbarFourthShowType(): Int = mmkv.decodeInt(KEY_MAIN_NAVBAR_FOURTH_SHOW_TYPE, 0)

    @JvmStatic
    fun saveMainNavbarFourthShowType(value: Int) {
        mmkv.encode(KEY_MAIN_NAVBAR_FOURTH_SHOW_TYPE, value)
    }

    /**
     * An unset height reads as 0.
     */
    @JvmStatic
    fun getKlineSettingChartHeight(): Int = mmkv.decodeInt(KEY_KLINE_SETTING_CHART_HEIGHT, 0)

    @JvmStatic
    fun saveKlineSettingChartHeight(value: Int) {
        mmkv.encode(KEY_KLINE_SETTING_CHART_HEIGHT, value)
    }

    /**
     * Home card data is kept as one string, "" when unset; a null save also leaves "".
     */
    @JvmStatic
    fun getCardHomeData(): String = mmkv.decodeString(KEY_CARD_HOME_DATA, "") ?: ""

    @JvmStatic
    fun saveCardHomeData(value: String?) {
        mmkv.encode(KEY_CARD_HOME_DATA, value.orEmpty())
    }

    /**
     * Plain Boolean flag; isUpgradePromptDismissed reads false until it is set.
     */
    @JvmStatic
    fun setUpgradePromptDismissed(value: Boolean) {
        mmkv.encode(KEY_UPGRADE_PROMPT_DISMISSED, value)
    }

    @JvmStatic
    fun isUpgradePromptDismissed(): Boolean = mmkv.decodeBool(KEY_UPGRADE_PROMPT_DISMISSED, false)

    @JvmStatic
    fun setPriceAlertNotifyTipClosed(value: Boolean) {
        mmkv.encode(KEY_PRICE_ALERT_NOTIFY_TIP_CLOSED, value)
    }

    /**
     * Returns the caller's default, false when none is given, until setPriceAlertNotifyTipClosed
     * stores a value.
     */
    @JvmStatic
    @JvmOverloads
    fun getPriceAlertNotifyTipClosed(default: Boolean = false): Boolean = mmkv.decodeBool(KEY_PRICE_ALERT_NOTIFY_TIP_CLOSED, default)

    /**
     * setOneTapGuideEnable and isOneTapGuideEnable share one entry, false when unset.
     */
    @JvmStatic
    fun setOneTapGuideEnable(value: Boolean) {
        mmkv.encode(KEY_ONE_TAP_GUIDE_ENABLE, value)
    }

    @JvmStatic
    fun isOneTapGuideEnable(): Boolean = mmkv.decodeBool(KEY_ONE_TAP_GUIDE_ENABLE, false)

    @JvmStatic
    fun setMainTab(value: Int) {
        mmkv.encode(KEY_MAIN_TAB, value)
    }

    /**
     * A null channel is saved as ""; getLiveEntryChannel reads "" when unset.
     */
    @JvmStatic
    fun setLiveEntryChannel(value: String?) {
        mmkv.encode(KEY_LIVE_ENTRY_CHANNEL, value.orEmpty())
    }

    @JvmStatic
    fun getLiveEntryChannel(): String = mmkv.decodeString(KEY_LIVE_ENTRY_CHANNEL, "") ?: ""

    @JvmStatic
    fun saveSelectChartViewMode(value: Int) {
        mmkv.encode(KEY_SELECT_CHART_VIEW_MODE, value)
    }

    /**
     * Returns the caller's default, 0 when none is given, until a mode is saved.
     */
    @JvmStatic
    @JvmOverloads
    fun getSelectChartViewMode(default: Int = 0): Int = mmkv.decodeInt(KEY_SELECT_CHART_VIEW_MODE, default)

    /**
     * Int position, read back by getMarketFirstTabHistoryLocation with default 0.
     */
    @JvmStatic
    fun saveMarketFirstTabHistoryLocation(value: Int) {
        mmkv.encode(KEY_MARKET_FIRST_TAB_HISTORY_LOCATION, value)
    }

    @JvmStatic
    fun getMarketFirstTabHistoryLocation(): Int = mmkv.decodeInt(KEY_MARKET_FIRST_TAB_HISTORY_LOCATION, 0)

    @JvmStatic
    fun saveLogoutGuideDay(value: Int) {
        mmkv.encode(KEY_LOGOUT_GUIDE_DAY, value)
    }

    /**
     * True-only marker read by isKlineGuideOneTapTrade.
     */
    @JvmStatic
    fun saveKlineGuideOneTapTrade() {
        mmkv.encode(KEY_KLINE_GUIDE_ONE_TAP_TRADE, true)
    }

    @JvmStatic
    fun isKlineGuideOneTapTrade(): Boolean = mmkv.decodeBool(KEY_KLINE_GUIDE_ONE_TAP_TRADE, false)

    @JvmStatic
    fun saveInternationalizationSwitch(value: Boolean) {
        mmkv.encode(KEY_INTERNATIONALIZATION_SWITCH, value)
    }

    @JvmStatic
    fun isInternationalizationSwitch(): Boolean = mmkv.decodeBool(KEY_INTERNATIONALIZATION_SWITCH, false)

    /**
     * True-only marker read by isFundsGuideHasShow.
     */
    @JvmStatic
    fun saveFundsGuideHasShow() {
        mmkv.encode(KEY_FUNDS_GUIDE_HAS_SHOW, true)
    }

    @JvmStatic
    fun isFundsGuideHasShow(): Boolean = mmkv.decodeBool(KEY_FUNDS_GUIDE_HAS_SHOW, false)

    /**
     * Plain Boolean flag; isCardUpgrade reads false until it is saved true.
     */
    @JvmStatic
    fun saveCardUpgrade(value: Boolean) {
        mmkv.encode(KEY_CARD_UPGRADE, value)
    }

    @JvmStatic
    fun isCardUpgrade(): Boolean = mmkv.decodeBool(KEY_CARD_UPGRADE, false)

    /**
     * The older screens' setAppStartUpImageUrl writes the same entry read by
     * getAppStartUpImageUrl.
     */
    @JvmStatic
    fun saveAppStartUpImageUrl(value: String?) {
        mmkv.encode(KEY_APP_START_UP_IMAGE_URL, value.orEmpty())
    }

    @JvmStatic
    @JvmOverloads
    fun getAppStartUpImageUrl(default: String = ""): String =
        mmkv.decodeString(KEY_APP_START_UP_IMAGE_URL, default) ?: default

    /**
     * True until the first-run welcome pages have been shown.
     */
    @JvmStatic
    fun isAppStartFirstSa20(default: Boolean): Boolean = mmkv.decodeBool(KEY_APP_START_FIRST_SA20, default)

    /**
     * isAppStartFirstSa20 takes no default parameter, so each caller decides what an unset key
     * means; once a value is saved, that value is returned whatever default is passed.
     */
    @JvmStatic
    fun saveAppStartFirstSa20(value: Boolean) {
        mmkv.encode(KEY_APP_START_FIRST_SA20, value)
    }

    /**
     * Writes true only; nothing in this object writes false for this entry.
     */
    @JvmStatic
    fun markPublicAgentRedDotShown() {
        mmkv.encode(KEY_PUBLIC_AGENT_RED_DOT_SHOWN, true)
    }

    /**
     * Each guide marker from here to isAu2Guide writes true only and reads false until then.
     */
    @JvmStatic
    fun saveMinkGuideSeen() {
        mmkv.encode(KEY_MINK_GUIDE, true)
    }

    @JvmStatic
    fun isMinkGuide(): Boolean = mmkv.decodeBool(KEY_MINK_GUIDE, false)

    @JvmStatic
    fun saveHomepageAccountMergeGuideSeen() {
        mmkv.encode(KEY_HOMEPAGE_ACCOUNT_MERGE_GUIDE, true)
    }

    @JvmStatic
    fun isHomepageAccountMergeGuide(): Boolean = mmkv.decodeBool(KEY_HOMEPAGE_ACCOUNT_MERGE_GUIDE, false)

    @JvmStatic
    fun saveHomepageGuideSeen() {
        mmkv.encode(KEY_HOMEPAGE_GUIDE, true)
    }

    @JvmStatic
    fun isHomepageGuide(): Boolean = mmkv.decodeBool(KEY_HOMEPAGE_GUIDE, false)

    @JvmStatic
    fun saveAu2GuideSeen() {
        mmkv.encode(KEY_AU2_GUIDE, true)
    }

    @JvmStatic
    fun isAu2Guide(): Boolean = mmkv.decodeBool(KEY_AU2_GUIDE, false)

    @JvmStatic
    fun saveAssetEyeHide(value: Boolean) {
        mmkv.encode(KEY_ASSET_EYE_HIDE, value)
    }

    @JvmStatic
    fun isAssetEyeHide(): Boolean = mmkv.decodeBool(KEY_ASSET_EYE_HIDE, false)

    /**
     * String entry, "" when unset.
     */
    @JvmStatic
    fun getUserType(): String = mmkv.decodeString(KEY_USER_TYPE, "") ?: ""

    /**
     * Same resource_code_register entry the older screens read with getRegisterSource.
     */
    @JvmStatic
    fun getResourceCodeRegister(): String = mmkv.decodeString(KEY_RESOURCE_CODE_REGISTER, "") ?: ""

    /**
     * The older screens' setInviteCodeRegister writes this entry.
     */
    @JvmStatic
    @JvmOverloads
    fun getInviteCodeRegister(default: String = ""): String = mmkv.decodeString(KEY_INVITE_CODE_REGISTER, default) ?: default

    /**
     * These promotion getters use the same keys as the older screens' getRaf through
     * getAgentAccountNum; each returns its default until the key is set.
     */
    @JvmStatic
    @JvmOverloads
    fun getRaf(default: String = ""): String = mmkv.decodeString(KEY_RAF, default) ?: default

    @JvmStatic
    @JvmOverloads
    fun getLs(default: String = ""): String = mmkv.decodeString(KEY_LS, default) ?: default

    @JvmStatic
    @JvmOverloads
    fun getCxd(default: String = ""): String = mmkv.decodeString(KEY_CXD, default) ?: default

    @JvmStatic
    @JvmOverloads
    fun getCp(default: String = ""): String = mmkv.decodeString(KEY_CP, default) ?: default

    @JvmStatic
    @JvmOverloads
    fun getCid(default: String = ""): String = mmkv.decodeString(KEY_CID, default) ?: default

    @JvmStatic
    @JvmOverloads
    fun getAgentAccountNum(default: String = ""): String = mmkv.decodeString(KEY_AGENT_ACCOUNT_NUM, default) ?: default

    /**
     * Though named Text, this entry holds an Int, 0 when unset and no default is given.
     */
    @JvmStatic
    @JvmOverloads
    fun getPriceTypeText(default: Int = 0): Int = mmkv.decodeInt(KEY_PRICE_TYPE_TEXT, default)

    @JvmStatic
    fun savePriceTypeText(value: Int) {
        mmkv.encode(KEY_PRICE_TYPE_TEXT, value)
    }

    @JvmStatic
    fun getPlatform(): String = mmkv.decodeString(KEY_PLATFORM, "") ?: ""

    /**
     * Market sort mode, an Int, 0 when unset.
     */
    @JvmStatic
    fun getMarketSortMode(): Int = mmkv.decodeInt(KEY_MARKET_SORT_MODE, 0)

    /**
     * A null ID is saved as "", which getGoogleAdvertisingId cannot tell apart from never saved.
     */
    @JvmStatic
    fun getGoogleAdvertisingId(): String = mmkv.decodeString(KEY_GOOGLE_ADVERTISING_ID, "") ?: ""

    @JvmStatic
    fun saveGoogleAdvertisingId(value: String?) {
        mmkv.encode(KEY_GOOGLE_ADVERTISING_ID, value.orEmpty())
    }

    /**
     * Returns the default until saveFirebaseAppInstanceIdCache stores a value; a stored null reads
     * as "".
     */
    @JvmStatic
    @JvmOverloads
    fun getFirebaseAppInstanceIdCache(default: String = ""): String = mmkv.decodeString(KEY_FIREBASE_APP_INSTANCE_ID, default) ?: default

    @JvmStatic
    fun saveFirebaseAppInstanceIdCache(value: String?) {
        mmkv.encode(KEY_FIREBASE_APP_INSTANCE_ID, value.orEmpty())
    }

    /**
     * Returns the caller's default, "" when none is given, while unset.
     */
    @JvmStatic
    @JvmOverloads
    fun getCurrencyUnit(default: String = ""): String = mmkv.decodeString(KEY_CURRENCY_UNIT, default) ?: default

    /**
     * All closed symbols sit in one string entry; setClosedLeverageTipSymbols replaces it whole,
     * and null clears it to "".
     */
    @JvmStatic
    fun getClosedLeverageTipSymbols(): String = mmkv.decodeString(KEY_CLOSED_LEVERAGE_TIP_SYMBOLS, "") ?: ""

    @JvmStatic
    fun setClosedLeverageTipSymbols(value: String?) {
        mmkv.encode(KEY_CLOSED_LEVERAGE_TIP_SYMBOLS, value.orEmpty())
    }

    /**
     * Returns the default until saveChartTypeText stores a value; a null save leaves "".
     */
    @JvmStatic
    @JvmOverloads
    fun getChartTypeText(default: String = ""): String = mmkv.decodeString(KEY_CHART_TYPE_TEXT, default) ?: default

    @JvmStatic
    fun saveChartTypeText(value: String?) {
        mmkv.encode(KEY_CHART_TYPE_TEXT, value.orEmpty())
    }

    /**
     * Returns the default until saveChannelType stores a value.
     */
    @JvmStatic
    @JvmOverloads
    fun getChannelType(default: String = ""): String = mmkv.decodeString(KEY_CHANNEL_TYPE, default) ?: default

    @JvmStatic
    fun saveChannelType(value: String?) {
        mmkv.encode(KEY_CHANNEL_TYPE, value.orEmpty())
    }

    /**
     * String entry, "" until written.
     */
    @JvmStatic
    fun getAppsflyerId(): String = mmkv.decodeString(KEY_APPSFLYER_ID, "") ?: ""
}
