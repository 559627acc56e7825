/*
 * Backs a security-settings screen. On construction it starts requests for the account list, the
 * two-factor status, the behaviour-data collection display and the user's profile. Results reach
 * observers either as DataEvent objects tagged with the companion's event names or through
 * LiveData. The fund-password check runs only after the account-list request succeeds, so its
 * event comes after EVENT_GET_EMAIL_LIST. Profile results are also copied into UserManager and
 * SpManager, and the stored KYC level feeds needShowLock.
 */
package cn.com.torrovo.page.security

import androidx.lifecycle.LiveData
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.DataObjStringBean
import cn.com.torrovo.data.account.AccountObjBean
import cn.com.torrovo.data.account.KycVerifyLevelData
import cn.com.torrovo.data.account.SecurityStatusData
import cn.com.torrovo.data.init.BasicMyProfileData
import cn.com.torrovo.data.init.BasicMyProfileObj
import cn.com.torrovo.home.bean.mainpopwindow.CollectDataData
import org.json.JSONObject
import unnamed.AnalyticsTracker
import unnamed.ApiClient
import unnamed.ApiRequest
import unnamed.PostableLiveData
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.intOrDefault
import unnamed.stringOrDefault
import unnamed.toIntOrDefault

class SecurityViewModel : BaseViewModel() {
    /**
     * Tags attached to each DataEvent so the observer can tell which request a payload came from.
     */
    companion object {
        const val EVENT_GET_EMAIL_LIST = "event_get_email_list"
        const val EVENT_TWO_FACTOR_STATUS = "event_two_factor_status"
        const val EVENT_FUND_PWD = "event_fund_pwd"
        const val EVENT_COLLECT_DATA_DISPLAY = "event_collect_data_display"
        const val EVENT_SEND_EMAIL_RESULT = "event_send_email_result"
        const val EVENT_CLICK_FUNDS_PASSWORD = "EVENT_CLICK_FUNDS_PASSWORD"
        const val EVENT_CLICK_PASSKEY = "EVENT_CLICK_PASSKEY"
    }

    /**
     * Loads every section once when the view model is created; requestData can be called again to
     * refresh them.
     */
    init {
        requestData()
    }

    /**
     * Backing stream for the profile, exposed read-only below so only this class posts to it.
     */
    private val _basicMyProfileObjLiveData by lazy { PostableLiveData<BasicMyProfileObj?>() }
    val basicMyProfileObjLiveData: LiveData<BasicMyProfileObj?>
        get() = _basicMyProfileObjLiveData

    /**
     * Carries the KYC level after a successful userQueryUserLevelApi; a null level is posted as 0.
     */
    private val _queryUserLevelSuccessLiveData = PostableLiveData<Int?>()
    val queryUserLevelSuccessLiveData: LiveData<Int?> = _queryUserLevelSuccessLiveData
    /**
     * usersetHasfundpwdApi is not started here because queryAccountListOnSendEmailApi chains it on
     * success.
     */
    fun requestData() {
        queryAccountListOnSendEmailApi()
        twoFactorStatusApi()
        userCollectDataDisplayApi()
        basicMyProfileInfoApi()
    }


    /**
     * 发送邮件到crm邮箱
     */
    fun sendAccountEmailToCrmApi(accountId: String?) {
        ApiRequest.request(this, {
            ApiClient.getService().sendAccountEmailToCrm(UserManager.getToken(), accountId)
        }, {
            // The observer gets true or false under EVENT_SEND_EMAIL_RESULT, and on failure the
            // server message is also toasted.
            if (it.isSuccess) {
                sendEvent(DataEvent(EVENT_SEND_EMAIL_RESULT,true))
            } else {
                ToastUtil.showToast(it.message())
                sendEvent(DataEvent(EVENT_SEND_EMAIL_RESULT,false))
            }
        }, isShowLoadingDialog = true)
    }

    /*
    *  行为数据采集展示
    * */
    fun userCollectDataDisplayApi() {
        ApiRequest.request(this, {
            ApiClient.getService().userCollectDataDisplay(UserManager.getToken())
        }, {
            if (it.isSuccess) {
                // The payload can be null even on success, and the event is sent regardless.
                sendEvent(DataEvent(EVENT_COLLECT_DATA_DISPLAY, it.data?.obj))
            } else {
                ToastUtil.showToast(it.message())
            }
        })
    }

    /*
       *  行为数据采集开关
       * */
    fun userCollectDataSwitchApi() {
        // The callback is empty, so the result of the switch is neither checked nor reported here.
        ApiRequest.request(this, {
            ApiClient.getService().userCollectDataSwitch(UserManager.getToken())
        }, {
        })
    }

    /**
     * 查询所有的账户列表
     */
    fun queryAccountListOnSendEmailApi() {
        ApiRequest.request(this, {
            ApiClient.getService().queryAccountListOnSendEmail(UserManager.getToken())
        }, {
            if (it.isSuccess) {
                sendEvent(DataEvent(EVENT_GET_EMAIL_LIST, it.data?.obj))
                // Fund-password status is requested only after the account list succeeds; if that
                // request fails, EVENT_FUND_PWD is not sent.
                usersetHasfundpwdApi()
            } else {
                ToastUtil.showToast(it.message())
            }
        })
    }

    fun twoFactorStatusApi() {
        ApiRequest.request(this, {
            ApiClient.getService().twoFactorStatus(UserManager.getToken())
        }, {
            // Unlike the other handlers, this one stores and emits the payload even on failure, so
            // observers may receive null right after the toast.
            if (!it.isSuccess) {
                ToastUtil.showToast(it.message())
            }
            securityStatusData = it.data?.obj
            sendEvent(DataEvent(EVENT_TWO_FACTOR_STATUS, it.data?.obj))
        }, isShowLoadingDialog = true)
    }

    /**
     * eventTag lets the caller choose the tag on the level event, for example
     * EVENT_CLICK_FUNDS_PASSWORD or EVENT_CLICK_PASSKEY.
     */
    fun userQueryUserLevelApi(eventTag: String) {
        ApiRequest.request(this, {
            ApiClient.getService().userQueryUserLevel()
        }, {
            if (it.isSuccess) {
                // The level is stored as a string with 0 substituted for null, so a later kycLevel
                // call reads 0 rather than its -1 fallback.
                UserManager.setKycLevel(intOrDefault(it.data?.obj?.level, 0).toString())
                val level = intOrDefault(it.data?.obj?.level, 0)
                sendEvent(DataEvent(eventTag, level))
                _queryUserLevelSuccessLiveData.post(it.data?.obj?.level?.toInt() ?: 0)
            } else {
                ToastUtil.showToast(it.message())
            }
        })
    }

    /**
     * 判断当前 账户是否设置过资金密码
     */
    fun usersetHasfundpwdApi() {
        ApiRequest.request(this, {
            ApiClient.getService().usersetHasfundpwd(UserManager.getToken())
        }, {
            if (it.isSuccess) {
                sendEvent(DataEvent(EVENT_FUND_PWD, it.data?.obj))
            } else {
                ToastUtil.showToast(it.message())
            }
        })
    }

    /**
     * Last two-factor status payload, kept for direct reads; null until twoFactorStatusApi
     * returns, or if it returns no data.
     */
    var securityStatusData: SecurityStatusData.Obj? = null

    /**
     * 获取个人资料
     */
    fun basicMyProfileInfoApi() {
        ApiRequest.request(
            this@SecurityViewModel, {
                ApiClient.getService().basicMyProfileInfo(
                    UserManager.getToken()
                )
            }, {
                if (it.isSuccess) {
                    // Contact details are saved before the profile is posted, so anything reading
                    // UserManager on that update sees the new values.
                    setAreaData(it.data?.obj)
                    _basicMyProfileObjLiveData.post(it.data?.obj)
                } else {
                    ToastUtil.showToast(it.message())
                }
            }
        )
    }

    /** 设置区域相关数据 */
    private fun setAreaData(obj: BasicMyProfileObj?) {
        val email = obj?.emailPlainText
        // Each field is saved only when non-blank, so an empty value from the server never
        // overwrites a stored one.
        if (!email.isNullOrBlank()) UserManager.setEmail(email)
        val phone = obj?.phonePlainText
        if (!phone.isNullOrBlank()) {
            UserManager.setPhone(phone)
            SpManager.setUserTel(stringOrDefault(phone))
        }
        val phoneCode = obj?.phoneCode
        if (!phoneCode.isNullOrBlank()) {
            UserManager.setPhoneCode(phoneCode)
            SpManager.setCountryNum(stringOrDefault(phoneCode))
        }
        val phoneCountryCode = obj?.phoneCountryCode
        if (!phoneCountryCode.isNullOrBlank()) {
            UserManager.setPhoneCountryCode(phoneCountryCode)
            SpManager.setCountryCode(stringOrDefault(phoneCountryCode))
        }
    }

    fun isKycAccount(): Boolean {
        return SpManager.isSuperviseNumSpecial()
    }

    /**
     * -1 is the fallback passed to toIntOrDefault for the stored level string.
     */
    fun kycLevel(): Int = toIntOrDefault(UserManager.getKycLevel(), -1)

    /**
     * && binds tighter than ||, so the lock shows for a main-brand non-KYC account or for a KYC
     * account with a level below 1. For example, a KYC account with stored level 0, or with the -1
     * fallback, shows the lock.
     */
    fun needShowLock() = UserManager.isMainBrand() && isKycAccount().not()
            || isKycAccount() && kycLevel() < 1

    fun sensorsTrack(buttonName: String?, bindType: Int?) {
        val info = JSONObject()
        info.put("button_name", buttonName)
        info.put(
            "function_name",
            when (bindType) {
                0 -> "Bind"
                1 -> "Verify"
                else -> "Edit"
            }
        )
        info.put("current_page_name", "SecurityCenter")
        AnalyticsTracker.track("OTP_Verify_Click", info)
    }
}
