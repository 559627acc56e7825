/*
 * Maps each setting of the older screens to one entry in MMKV's default instance: a getter decodes
 * its key with a caller default, a setter encodes the value, and nullable strings are stored
 * through orEmpty(). Every call reaches MMKV directly with no caching, so a value written by
 * either SpManager is read at once by the other. The user id getters and setCrmUserId keep nothing
 * in MMKV and forward to UserSession, while getUserTwoFaBinded builds a per-user key at call time.
 */
package cn.com.torrovo.common.storage

import com.tencent.mmkv.MMKV
import unnamed.UserSession

/**
 * The older screens' key-value settings. They are kept in MMKV's default instance under the same
 * keys as com.quavalor.vau.common.storage.SpManager, so both modules read one value; the user's
 * ids come from UserSession.
 */
object SpManager {

    /**
     * These strings are the stored keys and must stay equal to the matching constants of
     * com.quavalor.vau.common.storage.SpManager; renaming one here separates the two objects'
     * values.
     */
    private const val KEY_SUPERVISE_NUM = "supervise_num"
    private const val KEY_SMS_CODE_ID = "sms_code_id"
    private const val KEY_COUNTRY_NUM = "country_num"
    private const val KEY_COUNTRY_CODE = "country_code"
    private const val KEY_COUNTRY_NAME = "country_name"
    private const val KEY_USER_TEL = "user_tel"
    private const val KEY_STYLE_STATE = "style_state"
    private const val KEY_SECURITY_SET_STATE = "security_set_state"
    private const val KEY_SECURITY_OPEN_SET_STATE = "security_open_set_state"
    private const val KEY_UNLOCK_TIME = "unlock_time"
    private const val KEY_USER_2FA_BINDED = "user_2fa_binded"
    private const val KEY_SCREENSHOT_SHARE_ENABLE = "screenshot_share_enable"
    private const val KEY_APP_START_UP_IMAGE_URL = "app_start_up_image_url"
    private const val KEY_INVITE_CODE_REGISTER = "invite_code_register"
    private const val KEY_RESOURCE_CODE_REGISTER = "resource_code_register"
    private const val KEY_ACCOUNT_MANAGE_COPY_TRADING_URL = "account_manage_copy_trading_url"
    private const val KEY_PRICE_ALERT_NOTIFICATION_DIALOG_SHOW = "price_alert_notification_dialog_show"
    /**
     * Promotion parameters that this object only reads; each getter returns its default until the
     * key holds a value.
     */
    private const val KEY_RAF = "raf"
    private const val KEY_LS = "ls"
    private const val KEY_CXD = "cxd"
    private const val KEY_CP = "cp"
    private const val KEY_CID = "cid"
    private const val KEY_AGENT_ACCOUNT_NUM = "agent_account_num"

    /** The supervise numbers whose users go through the KYC flow. */
    private val SPECIAL_SUPERVISE_NUMS = setOf("8", "14")

    /**
     * Looked up on every access instead of held in a field; MMKV.initialize must have run before
     * the first member here is used.
     */
    private val mmkv: MMKV
        get() = MMKV.defaultMMKV()

    /**
     * The elvis covers a null from the Java decodeString, so callers always receive a non-null
     * String, the default when the key is unset.
     */
    private fun readString(key: String, default: String): String = mmkv.decodeString(key, default) ?: default

    // ---- 监管 ----

    @JvmStatic
    @JvmOverloads
    fun getSuperviseNum(default: String = ""): String = readString(KEY_SUPERVISE_NUM, default)

    /**
     * A null is stored as "", after which the key exists: getSuperviseNum("x") then returns ""
     * instead of "x", and isSuperviseNumSpecial() gives false.
     */
    @JvmStatic
    fun setSuperviseNum(superviseNum: String?) {
        mmkv.encode(KEY_SUPERVISE_NUM, superviseNum.orEmpty())
    }

    /**
     * True for the supervise numbers of the KYC flow (8 and 14).
     */
    @JvmStatic
    fun isSuperviseNumSpecial(): Boolean = getSuperviseNum("") in SPECIAL_SUPERVISE_NUMS

    /**
     * JvmName stops this getter from clashing on the JVM with the function
     * isSuperviseNumSpecial(), whose name the default getter would reuse; Java calls
     * superviseNumSpecialValue(). The match is exact: "8" gives true, while "08" or an unset key
     * gives false.
     */
    @get:JvmName("superviseNumSpecialValue")
    val isSuperviseNumSpecial: Boolean
        get() = isSuperviseNumSpecial()

    // ---- 注册与国家 ----

    @JvmStatic
    @JvmOverloads
    fun getSmsCodeId(default: String = ""): String = readString(KEY_SMS_CODE_ID, default)

    /**
     * Same null-to-empty rule as setSuperviseNum.
     */
    @JvmStatic
    fun setSmsCodeId(smsCodeId: String?) {
        mmkv.encode(KEY_SMS_CODE_ID, smsCodeId.orEmpty())
    }

    @JvmStatic
    @JvmOverloads
    fun getCountryNum(default: String = ""): String = readString(KEY_COUNTRY_NUM, default)

    @JvmStatic
    fun setCountryNum(countryNum: String?) {
        mmkv.encode(KEY_COUNTRY_NUM, countryNum.orEmpty())
    }

    @JvmStatic
    @JvmOverloads
    fun getCountryCode(default: String = ""): String = readString(KEY_COUNTRY_CODE, default)

    @JvmStatic
    fun setCountryCode(countryCode: String?) {
        mmkv.encode(KEY_COUNTRY_CODE, countryCode.orEmpty())
    }

    @JvmStatic
    @JvmOverloads
    fun getCountryName(default: String = ""): String = readString(KEY_COUNTRY_NAME, default)

    @JvmStatic
    fun setCountryName(countryName: String?) {
        mmkv.encode(KEY_COUNTRY_NAME, countryName.orEmpty())
    }

    /**
     * The value goes to user_tel, the entry the other SpManager's saveUserTel also writes.
     */
    @JvmStatic
    fun setUserTel(userTel: String?) {
        mmkv.encode(KEY_USER_TEL, userTel.orEmpty())
    }

    @JvmStatic
    @JvmOverloads
    fun getInviteCodeRegister(default: String = ""): String = readString(KEY_INVITE_CODE_REGISTER, default)

    @JvmStatic
    fun setInviteCodeRegister(inviteCode: String?) {
        mmkv.encode(KEY_INVITE_CODE_REGISTER, inviteCode.orEmpty())
    }

    /**
     * Takes no default: an unset resource_code_register key reads as "", and it is the same entry
     * the other SpManager returns from getResourceCodeRegister.
     */
    @JvmStatic
    fun getRegisterSource(): String = readString(KEY_RESOURCE_CODE_REGISTER, "")

    // ---- 推广参数 ----

    @JvmStatic
    @JvmOverloads
    fun getRaf(default: String = ""): String = readString(KEY_RAF, default)

    @JvmStatic
    @JvmOverloads
    fun getLs(default: String = ""): String = readString(KEY_LS, default)

    @JvmStatic
    @JvmOverloads
    fun getCxd(default: String = ""): String = readString(KEY_CXD, default)

    @JvmStatic
    @JvmOverloads
    fun getCp(default: String = ""): String = readString(KEY_CP, default)

    @JvmStatic
    @JvmOverloads
    fun getCid(default: String = ""): String = readString(KEY_CID, default)

    @JvmStatic
    @JvmOverloads
    fun getAgentAccountNum(default: String = ""): String = readString(KEY_AGENT_ACCOUNT_NUM, default)

    // ---- 用户 ----

    @JvmStatic
    fun getUserId(): String = UserSession.getUserId()

    /**
     * Returns the same value as getUserId; both forward to UserSession.getUserId().
     */
    @JvmStatic
    fun getUid(): String = UserSession.getUserId()

    @JvmStatic
    fun getCrmUserId(): String = UserSession.getCrmUserId()

    /**
     * Nothing is written to MMKV here; the value goes to UserSession.
     */
    @JvmStatic
    fun setCrmUserId(crmUserId: String?) = UserSession.setCrmUserId(crmUserId)

    @JvmStatic
    fun getAccountCd(): String = UserSession.getAccountCd()

    /**
     * 2FA binding, kept per user.
     */
    @JvmStatic
    fun getUserTwoFaBinded(userId: String, default: Boolean): Boolean =
        mmkv.decodeBool("${KEY_USER_2FA_BINDED}_$userId", default)

    // ---- 安全锁 ----

    @JvmStatic
    @JvmOverloads
    fun getSecuritySetState(default: Int = 0): Int = mmkv.decodeInt(KEY_SECURITY_SET_STATE, default)

    /**
     * getSecurityType reads this same entry with default 0, so the value saved here is the one it
     * returns.
     */
    @JvmStatic
    fun setSecuritySetState(state: Int) {
        mmkv.encode(KEY_SECURITY_SET_STATE, state)
    }

    /**
     * The lock type chosen (0 none).
     */
    @JvmStatic
    fun getSecurityType(): Int = getSecuritySetState(0)

    @JvmStatic
    @JvmOverloads
    fun getSecurityOpenSetState(default: Int = 0): Int = mmkv.decodeInt(KEY_SECURITY_OPEN_SET_STATE, default)

    @JvmStatic
    fun setSecurityOpenSetState(state: Int) {
        mmkv.encode(KEY_SECURITY_OPEN_SET_STATE, state)
    }

    @JvmStatic
    @JvmOverloads
    fun getUnlockTime(default: Int = 0): Int = mmkv.decodeInt(KEY_UNLOCK_TIME, default)

    // ---- 其他设置 ----

    @JvmStatic
    @JvmOverloads
    fun getStyleState(default: Int = 0): Int = mmkv.decodeInt(KEY_STYLE_STATE, default)

    /**
     * Unset reads as false; the other SpManager's four screenshot-share methods use this same
     * entry.
     */
    @JvmStatic
    fun getScreenshotShareEnable(): Boolean = mmkv.decodeBool(KEY_SCREENSHOT_SHARE_ENABLE, false)

    @JvmStatic
    fun setScreenshotShareEnable(enable: Boolean) {
        mmkv.encode(KEY_SCREENSHOT_SHARE_ENABLE, enable)
    }

    /**
     * A null URL is saved as ""; the other SpManager's getAppStartUpImageUrl reads this entry.
     */
    @JvmStatic
    fun setAppStartUpImageUrl(url: String?) {
        mmkv.encode(KEY_APP_START_UP_IMAGE_URL, url.orEmpty())
    }

    @JvmStatic
    @JvmOverloads
    fun getAccountManageCopyTradingUrl(default: String = ""): String =
        readString(KEY_ACCOUNT_MANAGE_COPY_TRADING_URL, default)

    @JvmStatic
    fun setAccountManageCopyTradingUrl(url: String?) {
        mmkv.encode(KEY_ACCOUNT_MANAGE_COPY_TRADING_URL, url.orEmpty())
    }

    /**
     * The default parameter has no fallback value, so callers must pass one; it is returned only
     * while the key is unset.
     */
    @JvmStatic
    fun spGetPriceAlertNotificationDialogShow(default: Boolean): Boolean =
        mmkv.decodeBool(KEY_PRICE_ALERT_NOTIFICATION_DIALOG_SHOW, default)

    @JvmStatic
    fun spSetPriceAlertNotificationDialogShow(show: Boolean) {
        mmkv.encode(KEY_PRICE_ALERT_NOTIFICATION_DIALOG_SHOW, show)
    }
}
