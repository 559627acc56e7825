/*
 * Runs the password step of sign-up. It works out the phone area code, checks the phone or email,
 * sends an encrypted registration request, and on success stores the new session and tells the
 * rest of the app. The area code comes from stored preferences first. If none is stored, it comes
 * from the server country list matched against the device locale, and if that fails it falls back
 * to fixed Australian defaults. The caller must set signUpRequestBean before calling initAreaCode
 * or appUserRegisterApi, because every method reads and writes that shared object through safe
 * calls. Results reach the UI only through the four LiveData fields.
 */
package cn.com.torrovo.page.login.viewmodel.fragment

import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.account.LoginObjBean
import cn.com.torrovo.data.account.SelectCountryNumberObjDetail
import cn.com.torrovo.page.login.LoginHandleType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.ThirdHandleType
import com.quavalor.vau.common.util.GsonUtil
import org.json.JSONObject
import unnamed.AnalyticsTracker
import unnamed.AnalyticsTracker2
import unnamed.Analytics
import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.AppUtil
import unnamed.EmailChangedEvent
import unnamed.EncryptUtil
import org.greenrobot.eventbus.EventBus
import unnamed.LocaleUtil
import unnamed.PasswordValidator
import unnamed.PhoneChangedEvent
import unnamed.StringResolver
import unnamed.StringUtils2
import unnamed.ToastUtil
import unnamed.UserEventDispatcher
import unnamed.UserManager

class SignUpPwdViewModel : BaseViewModel() {

    /**
     * Shared mutable request state set by the owner. If it is null, every write is skipped, and a
     * handleType read as null sends validation down the email branch.
     */
    var signUpRequestBean: SignUpRequestBean? = null

    private val _areaCodeLiveData = MutableLiveData<String>()
    val areaCodeLiveData: LiveData<String> = _areaCodeLiveData

    private val _phoneExistLiveData = MutableLiveData<Boolean>()
    val phoneExistLiveData: LiveData<Boolean> = _phoneExistLiveData

    private val _showCaptchaLiveData = MutableLiveData<Boolean>()
    val showCaptchaLiveData: LiveData<Boolean> = _showCaptchaLiveData

    private val _signUpSuccessLiveData = MutableLiveData<Boolean>()
    val signUpSuccessLiveData: LiveData<Boolean> = _signUpSuccessLiveData

    /**
     * Writes the defaults to both the bean and the preferences, so a later initAreaCode finds "61"
     * stored and does not call the network again.
     */
    private fun setDefaultAreaCode() {
        signUpRequestBean?.countryCode = "AU"
        signUpRequestBean?.countryNum = "61"
        signUpRequestBean?.countryName = "Australia"
        SpManager.setCountryNum("61")
        SpManager.setCountryName("Australia")
        SpManager.setCountryCode("AU")
        _areaCodeLiveData.value = StringUtils2.nullToDefault(signUpRequestBean?.countryNum, "61")
    }

    /**
     * Matches the device locale's country against the flattened server list. For example, a locale
     * country of "AU" picks the first entry whose countryCode is "AU". Every failure path ends in
     * setDefaultAreaCode.
     */
    private fun getAreaCodeApi() {
        runCatching {
            val locale = LocaleUtil.getLocale(AppUtil.getContext())
            val countryCode = locale?.country

            // This return is a non-local return from the inline runCatching lambda, so it leaves
            // getAreaCodeApi entirely.
            if (countryCode.isNullOrBlank()) {
                setDefaultAreaCode()
                return
            }

            ApiRequest.requestNet(
                this,
                request = { ApiClient2.apiService.getCountryList() },
                onSuccess = { response ->
                    if (!response.isSuccess()) {
                        setDefaultAreaCode()
                        // Leaves only the success callback; the defaults were already applied on
                        // the line above.
                        return@requestNet
                    }

                    val data = response.data()?.obj
                    val allList = (data ?: arrayListOf())
                        .flatMap { allCountryItem ->
                            allCountryItem.list ?: arrayListOf()
                        }

                    val currentCountry = allList.firstOrNull { country ->
                        country.countryCode == countryCode
                    }

                    currentCountry?.let {
                        setAreaCodeData(it)
                    }

                    if (signUpRequestBean?.countryCode.isNullOrBlank()) {
                        setDefaultAreaCode()
                    }
                },
                onError = {
                    setDefaultAreaCode()
                }
            )
        }.onFailure {
            // Catches exceptions thrown while the locale is read or the request is started.
            setDefaultAreaCode()
        }
    }

    fun initAreaCode() {
        // Math.random() is in [0,1), so styleType is 1, 2 or 3. For example, 0.7 gives 1 + 2.1 =
        // 3.1, which truncates to 3.
        signUpRequestBean?.styleType = (1 + Math.random() * 3).toInt()
        val countryCode = SpManager.getCountryCode("AU")
        val countryNum = SpManager.getCountryNum()
        // The name defaults to "Australia" only when the stored number is "61"; any other number
        // defaults to an empty name.
        val defaultName = if (countryNum == "61") "Australia" else ""
        val countryName = SpManager.getCountryName(defaultName)

        // With no stored number, the network lookup fills the bean later. styleType has already
        // been set either way.
        if (TextUtils.isEmpty(countryNum)) {
            getAreaCodeApi()
            return
        }

        signUpRequestBean?.countryCode = countryCode
        signUpRequestBean?.countryNum = countryNum
        signUpRequestBean?.countryName = countryName

        // Falls back to the stored number when the bean is null.
        _areaCodeLiveData.value = StringUtils2.nullToDefault(signUpRequestBean?.countryNum, countryNum)
    }

    /**
     * Persists the chosen country to preferences so the next initAreaCode starts from it without a
     * network call.
     */
    fun setAreaCodeData(countryBean: SelectCountryNumberObjDetail) {
        signUpRequestBean?.countryCode = countryBean.countryCode
        signUpRequestBean?.countryNum = countryBean.countryNum
        signUpRequestBean?.countryName = countryBean.countryName

        SpManager.setCountryNum(StringUtils2.nullToEmpty(countryBean.countryNum))
        SpManager.setCountryName(StringUtils2.nullToEmpty(countryBean.countryName))
        SpManager.setCountryCode(StringUtils2.nullToEmpty(countryBean.countryCode))

        _areaCodeLiveData.value = StringUtils2.nullToDefault(signUpRequestBean?.countryNum, "61")
    }

    /**
     * Adds the Telegram fields only when authorize data was stored; without it, the request
     * carries no thirdpartyType.
     */
    private fun registerAddTelegramParams(map: HashMap<String, Any?>) {
        val telegramData = SpManager.getTelegramAuthorizeData()
        if (telegramData != null) {
            map["thirdpartyType"] = "4"
            map["telegramId"] = StringUtils2.nullToEmpty(telegramData.id)
            map["first_name"] = StringUtils2.nullToEmpty(telegramData.first_name)
            map["last_name"] = StringUtils2.nullToEmpty(telegramData.last_name)
            map["auth_date"] = StringUtils2.nullToEmpty(telegramData.auth_date)
            map["hash"] = StringUtils2.nullToEmpty(telegramData.hash)
            map["username"] = StringUtils2.nullToEmpty(telegramData.username)
            map["photo_url"] = StringUtils2.nullToEmpty(telegramData.photo_url)
        }
    }

    /**
     * Phone sign-up sends the country code, country number and mobile; every other handleType
     * sends only the email. The remaining fields are sent in both cases.
     */
    private fun registerCreateRequestParams(recaptcha: String?): HashMap<String, Any?> {
        val map: HashMap<String, Any?> = HashMap()

        if (signUpRequestBean?.handleType == LoginHandleType.PHONE) {
            map["phoneCountryCode"] = signUpRequestBean?.countryCode
            map["code"] = signUpRequestBean?.countryNum
            map["userTel"] = signUpRequestBean?.mobile
        } else {
            map["email"] = signUpRequestBean?.email
        }

        map["userPassword"] = signUpRequestBean?.pwdValue
        map["readingProtocol"] = "1"
        map["registerSource"] = SpManager.getRegisterSource()
        map["demoRegisterStyle"] = signUpRequestBean?.styleType
        map["inviteCode"] = StringUtils2.nullToEmpty(signUpRequestBean?.referral)
        map["usCitizen"] = "false"
        map["country"] = StringUtils2.nullToEmpty(signUpRequestBean?.countryId)

        // recaptcha and smsCodeId are added only together and only for a non-blank token. The
        // default null argument leaves both out.
        recaptcha?.let {
            if (it.isNotBlank()) {
                map["recaptcha"] = recaptcha
                map["smsCodeId"] = SpManager.getSmsCodeId()
            }
        }

        val cid = SpManager.getCid("")
        if (cid.isNotBlank()) {
            // Only cid is Base64-encoded. The DEFAULT flag ends the output with a line break. The
            // other stored values go in as raw strings and are skipped when blank.
            map["cid"] = Base64.encodeToString(cid.toByteArray(), Base64.DEFAULT)
        }
        val cxd = SpManager.getCxd("")
        if (cxd.isNotBlank()) {
            map["cxd"] = cxd
        }
        val leadSource = SpManager.getLs("")
        if (leadSource.isNotBlank()) {
            map["leadSource"] = leadSource
        }
        val raf = SpManager.getRaf("")
        if (raf.isNotBlank()) {
            map["refereeEmail"] = raf
        }
        val cp = SpManager.getCp("")
        if (cp.isNotBlank()) {
            map["cp"] = cp
        }
        val agentAccountNum = SpManager.getAgentAccountNum("")
        if (agentAccountNum.isNotBlank()) {
            map["agentAccountNum"] = agentAccountNum
        }

        if (signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
            registerAddTelegramParams(map)
        }

        return map
    }

    /**
     * Checks length only, not digits. For example, country number "86" with a 10-character number
     * fails, "61" with 16 characters fails, and "61" with 9 characters passes. A toast explains
     * each failure.
     */
    private fun registerValidateInput(): Boolean {
        if (signUpRequestBean?.handleType == LoginHandleType.PHONE) {
            val phone = signUpRequestBean?.mobile
            val phoneCountryCode = signUpRequestBean?.countryNum
            val phoneNumberInvalid = phone.isNullOrBlank() || ((phoneCountryCode == "86" && phone.length != 11) || (phoneCountryCode != "86" && phone.length > 15))
            if (phoneNumberInvalid) {
                ToastUtil.show(StringResolver.getString(R.string.please_enter_the_number))
                return false
            }
        } else {
            if (!PasswordValidator.isValidEmail(signUpRequestBean?.email)) {
                ToastUtil.show(StringResolver.getString(R.string.please_enter_the_correct_mail))
                return false
            }
        }
        return true
    }

    /**
     * Validates, builds the map, and sends it through ApiRequest with a dialog shown. The response
     * then decides which LiveData fires.
     */
    fun appUserRegisterApi(validate: String? = null) {
        if (!registerValidateInput()) return
        val map = registerCreateRequestParams(validate)
        // The body carries only the encrypted JSON of the parameter map under the "data" key.
        val w: HashMap<Any, Any?> = HashMap()
        val encryption = EncryptUtil.encrypt(GsonUtil.toJson(map), "ENCRYPT_KEY_HERE")
        w["data"] = encryption
        ApiRequest.requestNet(
            this,
            request = {
                if (signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
                    // The Telegram flow uses a separate endpoint but the same encrypted body.
                    ApiClient2.apiService.registerTelegram(w)
                } else {
                    ApiClient2.apiService.register(w)
                }
            },
            onSuccess = { response ->
                when {
                    (signUpRequestBean?.handleType != LoginHandleType.EMAIL && response.`code`() == "V10030") -> {
                        // Checked first, and never for email sign-up, so email requests with this
                        // code go on to the later branches.
                        _phoneExistLiveData.value = true
                    }
                    response.`code`() == "V10060" -> {
                        // Checked before isSuccess, so this code opens the captcha instead of
                        // showing a toast.
                        _showCaptchaLiveData.value = true
                    }
                    !response.isSuccess() -> {
                        ToastUtil.show(response.message())
                    }
                    else -> {
                        // The session is saved before the success flag is posted, so observers can
                        // already read the stored user.
                        saveData(response.data()?.obj)
                        _signUpSuccessLiveData.value = true
                    }
                }
            },
            isShowDialog = true
        )
    }

    /**
     * Stores the returned identity and tokens plus the bean's contact and password data. It then
     * fires analytics and app-wide events. Account type, login mode and source type are fixed to
     * "2", and login state to "0".
     */
    private fun saveData(obj: LoginObjBean?) {
        UserManager.setUserId(obj?.userId)
        UserManager.setToken(obj?.token)
        UserManager.setXToken(obj?.xtoken)
        UserManager.setUserNick(obj?.userNick)
        UserManager.setAccountType("2")
        UserManager.setLoginMode("2")
        UserManager.setSourceType("2")
        UserManager.setCountryCode(signUpRequestBean?.countryCode)
        UserManager.setCountryNum(signUpRequestBean?.countryNum)
        UserManager.setUserTel(signUpRequestBean?.mobile)
        UserManager.setPassword(signUpRequestBean?.pwdValue)
        UserManager.setLoginState("0")
        UserManager.setAccountDealType(obj?.accountMN?.accountDealType)
        UserManager.setAcountCd(obj?.accountMN?.acountCd)
        UserManager.setAccountServer(obj?.accountMN?.accountServer)
        // A null regulator is stored as "0".
        SpManager.setSuperviseNum(StringUtils2.nullToDefault(obj?.regulator, "0"))
        // The email path only dispatches an event. The phone path also rewrites the stored phone
        // and country preferences, overwriting anything set earlier.
        if (signUpRequestBean?.handleType == LoginHandleType.EMAIL) {
            if (!signUpRequestBean?.email.isNullOrBlank()) {
                UserEventDispatcher.getDefault().dispatchEmail(EmailChangedEvent().apply {
                    this.email = StringUtils2.nullToEmpty(signUpRequestBean?.email)
                })
            }
        } else {
            if (!signUpRequestBean?.mobile.isNullOrBlank()) {
                UserEventDispatcher.getDefault().dispatchPhone(PhoneChangedEvent().apply {
                    phone = StringUtils2.nullToEmpty(signUpRequestBean?.mobile)
                })
            }
            SpManager.setUserTel(StringUtils2.nullToEmpty(signUpRequestBean?.mobile))
            SpManager.setCountryCode(StringUtils2.nullToEmpty(signUpRequestBean?.countryCode))
            SpManager.setCountryName(StringUtils2.nullToEmpty(signUpRequestBean?.countryName))
            SpManager.setCountryNum(StringUtils2.nullToEmpty(signUpRequestBean?.countryNum))
        }

        AnalyticsTracker2.setCrmUserId(obj?.crmUserId)
        AnalyticsTracker.track("demo_register_success")
        AnalyticsTracker.track("demo_register_success_tROAS")
        AnalyticsTracker.getTracker().report(StringUtils2.nullToEmpty(UserManager.getUserId()))
        // The analytics SDK is flushed right after the tracking calls so the registration events
        // are sent now instead of waiting in a batch.
        Analytics.sdk.flush()
        // These plain string events go to every EventBus subscriber. The Telegram flow
        // additionally asks for personal info to be refreshed.
        EventBus.getDefault().post("subscribe_topic")
        EventBus.getDefault().post("switch_account")
        EventBus.getDefault().post("gold_register_success")
        if (signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
            EventBus.getDefault().post("refresh_personal_info_data")
        }
    }

    /**
     * Reports the Sign Up button click as a RegisterPage_Click event with the button name as its
     * one property.
     */
    fun sensorsTrackClick() {
        val jsonObject = JSONObject().apply {
            put("button_name", "Sign Up")//button_name：Sign Up
        }
        AnalyticsTracker2.trackEvent("RegisterPage_Click", jsonObject)
    }
}
